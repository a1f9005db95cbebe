/*
 * Anything that can hand out its OptionsBundle of option names and values.
 */
package cameraconfig;

import camera.OptionsBundle;

public interface ConfigSource {
    OptionsBundle getHolder();
}

/*
 * Holds a Target that accepts range updates; Target is the nested one-method callback interface.
 */
package settings;

import camera.RangeSpec;

public class SettingApplier {
    public final Target target;

    public SettingApplier(Target target) {
        this.target = target;
    }

    public interface Target {
        void update(RangeSpec range);
    }
}

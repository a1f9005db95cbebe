/*
 * Holds the files directory given at construction in a final field.
 */
package settings;

import java.io.File;

public class SettingsPaths {
    public final File filesDir;

    public SettingsPaths(File filesDir) {
        this.filesDir = filesDir;
    }
}

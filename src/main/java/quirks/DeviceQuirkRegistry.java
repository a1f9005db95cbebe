package quirks;

import camera.QuirkSet;
import java.util.ArrayList;

public final class DeviceQuirkRegistry {
    public static final QuirkSet defaultQuirks = new QuirkSet(new ArrayList<>());
    // The set in force; replaced when device quirks are loaded.
    public static QuirkSet active = defaultQuirks;

    public static QuirkSet current() {
        return active;
    }
}

/*
 * current() reads DeviceQuirks.QUIRKS on every call, so a replacement set there shows up.
 */
package quirks;

import camera.QuirkSet;
import java.util.ArrayList;

public final class DeviceQuirkRegistry {
    public static final QuirkSet defaultQuirks = new QuirkSet(new ArrayList<>());

    public static quirks.QuirkSet current() {
        return DeviceQuirks.QUIRKS;
    }
}

/*
 * Reads the quirk set from quirks.DeviceQuirks on each call, so a replaced set is seen.
 */
package device;

import quirks.QuirkSet;

public final class DeviceQuirks {
    public static QuirkSet get() {
        return quirks.DeviceQuirks.QUIRKS;
    }
}

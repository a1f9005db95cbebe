package device;

import quirks.QuirkSet;

public final class DeviceQuirks {
    private static final QuirkSet QUIRKS = new QuirkSet();

    public static QuirkSet get() {
        return QUIRKS;
    }
}

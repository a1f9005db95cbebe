package support;

import core.Ordinals;

// Names of the encoder session state codes (ordinal = code - 1).
public class EnumNames {
    private static final String[] NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    public static String nameOf(int state) {
        int ordinal = Ordinals.ordinal(state);
        return ordinal >= 0 && ordinal < NAMES.length ? NAMES[ordinal] : "UNKNOWN(" + state + ")";
    }
}

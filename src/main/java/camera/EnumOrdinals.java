package camera;

import core.Ordinals;

// One ordinal rule for state codes (code - 1), shared with core.Ordinals.
public class EnumOrdinals {
    public static int ordinalOf(int state) {
        return Ordinals.ordinal(state);
    }
}

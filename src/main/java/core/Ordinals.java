package core;

// State codes start at 1; their ordinal is code - 1.
public final class Ordinals {
    public static int ordinal(int code) {
        return code - 1;
    }
}

/*
 * checkNotNull and checkNotEmpty return their argument when it passes, so a call can wrap an
 * assignment.
 */
package common;

public final class Checks {
    public static Object checkNotNull(Object o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
        return o;
    }

    public static String checkNotEmpty(String s, String message) {
        // Null text and empty text both raise IllegalArgumentException; text that is only
        // whitespace passes.
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return s;
    }
}

/*
 * fail throws IllegalStateException with a message; unreachable throws AssertionError.
 */
package checks;

public class Failures {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable() {
        throw new AssertionError("unreachable");
    }
}

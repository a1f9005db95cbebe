/*
 * Static helpers that always throw, either IllegalStateException or IllegalArgumentException, with
 * the given message.
 */
package runtime;

public final class Failures {
    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }
}

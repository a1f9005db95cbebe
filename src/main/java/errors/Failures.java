/*
 * Static helpers that each throw one standard unchecked exception carrying the given message; none
 * of them returns normally.
 */
package errors;

public class Failures {
    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}

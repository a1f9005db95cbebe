/*
 * checkState throws IllegalStateException with the message when the condition is false.
 */
package checks;

public class Checks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}

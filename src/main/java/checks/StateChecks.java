/*
 * A final class whose check method forwards to the inherited checkState.
 */
package checks;

public final class StateChecks extends Checks {
    public static void check(String message, boolean condition) {
        checkState(message, condition);
    }
}

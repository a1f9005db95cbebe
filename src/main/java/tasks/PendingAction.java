/*
 * Wraps a Runnable so that perform runs it on the caller's thread.
 */
package tasks;

public class PendingAction {
    public final Runnable action;

    public PendingAction(Runnable action) {
        this.action = action;
    }

    public void perform() {
        action.run();
    }
}

/*
 * Wraps a Runnable as an Action whose execute simply calls run.
 */
package deferred;

public class DeferredAction {
    public final Action action;

    public DeferredAction(Runnable body) {
        this.action = body::run;
    }
}

/*
 * Each instance cancels itself when built; INSTANCE is one shared instance.
 */
package concurrent;

public class CancelledFuture extends FutureBase {
    public static final CancelledFuture INSTANCE = new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}

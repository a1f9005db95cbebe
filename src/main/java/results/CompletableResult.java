/*
 * Completion state lives in the listener list: non-null means pending, and null means done, with
 * successful and cause fixed by the first complete call.
 */
package results;

import java.util.ArrayList;
import java.util.List;

// A one-shot result; listeners run once it completes, or at once if it has.
public class CompletableResult {
    private List<Runnable> listeners = new ArrayList<>();
    private boolean successful;
    public Throwable cause;

    public void addListener(Runnable listener) {
        synchronized (this) {
            // Still pending, so the listener is queued; after completion it runs right away on the
            // caller's thread.
            if (listeners != null) {
                listeners.add(listener);
                return;
            }
        }
        // Runs outside the lock, so a listener may call back into this object.
        listener.run();
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void succeed() {
        complete(true, null);
    }

    public void fail(Throwable cause) {
        complete(false, cause);
    }

    private void complete(boolean ok, Throwable t) {
        List<Runnable> run;
        synchronized (this) {
            // Later succeed or fail calls are ignored; the first one wins.
            if (listeners == null) return;
            successful = ok;
            cause = t;
            run = listeners;
            listeners = null;
        }
        // Listeners run on the completing thread, outside the lock, in the order they were added.
        for (Runnable r : run) r.run();
    }
}

/*
 * Runnable that, only for kind 23, settles a ConstraintTrackingWorker's future from a delegate
 * future; other kinds return at once. It runs under the worker's lock, so the constraint check and
 * setting the result happen as one step.
 */
package callbacks;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.common.util.concurrent.ListenableFuture;
import work.FailureResult;
import work.RetryResult;

public class CompletionTask implements Runnable {
    public final Object worker;
    public final int kind;
    public final ListenableFuture<?> future;

    public CompletionTask(Object worker, int kind, ListenableFuture<?> future) {
        this.worker = worker;
        this.kind = kind;
        this.future = future;
    }

    @Override
    public void run() {
        if (kind != 23) {
            return;
        }
        // Settles the worker with the delegate's outcome, or retries when constraints became unmet.
        ConstraintTrackingWorker w = (ConstraintTrackingWorker) worker;
        synchronized (w.lock) {
            if (w.areConstraintsUnmet) {
                w.future.set(new RetryResult());
                return;
            }
            try {
                // future.get() blocks if the delegate is not done; any exception, including an
                // interrupt or a failed delegate, sets a FailureResult.
                w.future.set(future.get());
            } catch (Exception e) {
                w.future.set(new FailureResult());
            }
        }
    }
}

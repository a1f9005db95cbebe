package updates;

import app.tasks.DispatchRunnable;

import java.util.concurrent.Executor;

// Runs one update at a time; a request arriving meanwhile (pending) starts the next one.
public class DeferredUpdater {
    public volatile boolean active;
    public volatile boolean pending;
    private final Executor executor;
    private final Runnable update;

    public DeferredUpdater(Executor executor, Runnable update) {
        this.executor = executor;
        this.update = update;
    }

    public void dispatch() {
        executor.execute(() -> {
            try {
                update.run();
            } finally {
                active = false;
                if (pending) {
                    executor.execute(new DispatchRunnable(18, this));
                }
            }
        });
    }
}

package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs its tasks one at a time, in submission order, on the delegate.
public class SequentialExecutor implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (running) return;
            running = true;
        }
        delegate.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
                if (task == null) {
                    running = false;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                boolean more;
                synchronized (queue) {
                    more = !queue.isEmpty();
                    running = more;
                }
                if (more) delegate.execute(this::drain);
                throw e;
            }
        }
    }
}

package executors;

import app.tasks.DispatchRunnable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Tasks drained one at a time, in order, by app.tasks.DispatchRunnable kind 9 on the delegate.
public class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
        delegate.execute(new DispatchRunnable(9, this));
    }
}

package concurrent;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

// Runs tasks one at a time, in submission order, on the delegate.
public class SerialExecutor implements Executor {
    private final Executor sequential;

    public SerialExecutor(Executor delegate) {
        sequential = MoreExecutors.newSequentialExecutor(delegate);
    }

    @Override
    public void execute(Runnable task) {
        sequential.execute(task);
    }
}

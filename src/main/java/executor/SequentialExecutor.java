package executor;

import executors.SerialExecutor;
import java.util.concurrent.Executor;

// Runs its tasks one at a time, in submission order, on the delegate.
public class SequentialExecutor extends SerialExecutor {
    public SequentialExecutor(Executor delegate) {
        super(delegate);
    }
}

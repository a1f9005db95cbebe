package executor;

import executors.SerialExecutor;
import java.util.concurrent.Executor;

// Runs its tasks one after another, in order, on the backing executor.
public class TaskQueue extends SerialExecutor {
    public TaskQueue(Executor backing) {
        super(backing);
    }
}

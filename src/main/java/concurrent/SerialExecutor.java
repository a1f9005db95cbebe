package concurrent;

import java.util.concurrent.Executor;

// Runs tasks one at a time, in submission order, on the delegate.
public class SerialExecutor extends executors.SerialExecutor {
    public SerialExecutor(Executor delegate) {
        super(delegate);
    }
}

package concurrent;

// Runs its task once; the task makes this future mirror what it produces.
public class TrustedTask extends ChainedFuture implements Runnable {
    public TaskRunner task;

    @Override
    public void run() {
        TaskRunner runner = task;
        if (runner != null) {
            runner.run();
        }
        task = null;
    }
}

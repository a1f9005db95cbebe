package concurrent;

import collect.CollectTask;

// Calls the async callable and links its future, or its failure, into the trusted task.
public class TaskRunner implements Runnable {
    private final TrustedTask trusted;
    private final CollectTask callable;

    public TaskRunner(TrustedTask trusted, CollectTask callable) {
        this.trusted = trusted;
        this.callable = callable;
    }

    @Override
    public void run() {
        if (trusted.isDone()) return;
        try {
            trusted.setFuture(java.util.Objects.requireNonNull(callable.call(), "callable returned null"));
        } catch (Throwable t) {
            trusted.setException(t);
        }
    }
}

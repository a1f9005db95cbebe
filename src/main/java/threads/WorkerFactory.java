/*
 * Creates daemon threads named worker-1, worker-2 and so on, numbered by an atomic counter so that
 * concurrent calls never reuse a number.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkerFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "worker-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}

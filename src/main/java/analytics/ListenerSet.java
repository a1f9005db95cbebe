/*
 * Defers listener calls: queue() stores a task, and flush() runs tasks in FIFO order, each calling
 * every listener registered at the moment it runs.
 */
package analytics;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ObjIntConsumer;

public class ListenerSet {
    public final List<ObjIntConsumer<EventTime>> listeners = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> queued = new ConcurrentLinkedQueue<>();

    public void queue(EventTime time, ListenerEvent event) {
        queued.add(() -> {
            for (ObjIntConsumer<EventTime> listener : listeners) {
                event.invoke(listener, time);
            }
        });
    }

    public void flush() {
        Runnable next;
        // Tasks queued while flushing are also run before flush returns.
        while ((next = queued.poll()) != null) {
            next.run();
        }
    }
}

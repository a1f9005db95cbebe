/*
 * Tracks objects under numeric ids in three ways: a weak reference registered with a reference
 * queue, a reverse map from that reference back to its id, and a strong reference. The constructor
 * schedules releaseTask on the handler after releaseInterval ms. runPending drains the queued
 * runnables in FIFO order on the calling thread.
 */
package webview;

import android.os.Handler;
import app.dispatch.DispatchTask;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

// Instances by id: weakly and strongly held; cleared ones are released every releaseInterval ms.
public class InstanceManager {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Map<InstanceReference, Long> weakReferenceIds = new HashMap<>();
    public final Map<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    public final Map<Long, Object> strongInstances = new HashMap<>();
    public final Queue<Runnable> pending = new ArrayDeque<>();
    public final Object finalizationListener;
    public final Handler handler;
    public final Object releaseTask;
    public final long releaseInterval;
    public boolean stopped;

    public InstanceManager(Object finalizationListener, Handler handler, long releaseInterval) {
        this.finalizationListener = finalizationListener;
        this.handler = handler;
        this.releaseInterval = releaseInterval;
        releaseTask = new DispatchTask(1, this);
        handler.postDelayed((Runnable) releaseTask, releaseInterval);
    }

    public void add(Object instance, long id) {
        // While the strong entry holds the instance, the weak reference cannot be cleared; once it
        // is cleared and enqueued, weakReferenceIds maps it back to its id.
        InstanceReference reference = new InstanceReference(instance, referenceQueue);
        weakReferenceIds.put(reference, id);
        // Adding the same id again replaces both id-keyed entries but leaves the old reference in
        // weakReferenceIds.
        weakInstances.put(id, reference);
        strongInstances.put(id, instance);
    }

    public void runPending() {
        Runnable next;
        // Runnables queued while draining also run, because the loop polls until the queue is
        // empty.
        while ((next = pending.poll()) != null) {
            next.run();
        }
    }
}

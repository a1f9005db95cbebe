/*
 * Weak reference that the collector enqueues on the given queue once its referent is gone.
 */
package webview;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class InstanceReference extends WeakReference<Object> {
    public InstanceReference(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}

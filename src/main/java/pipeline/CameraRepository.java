/*
 * Both methods lock the repository, so attach and detach calls from different threads keep the map
 * consistent.
 */
package pipeline;

import listener.DetachCallback;
import support.AttachCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The callbacks attached to each internal camera.
public class CameraRepository {
    public final Map<Object, List<Object>> callbacks = new HashMap<>();

    public synchronized void attach(Object camera, AttachCallback callback) {
        callbacks.computeIfAbsent(camera, k -> new ArrayList<>()).add(callback);
    }

    public synchronized void detach(Object camera, DetachCallback callback) {
        List<Object> list = callbacks.get(camera);
        // A camera's entry is dropped when its last callback goes, so these methods leave no empty
        // list behind; removing an absent callback changes nothing.
        if (list != null && list.remove(callback) && list.isEmpty()) callbacks.remove(camera);
    }
}

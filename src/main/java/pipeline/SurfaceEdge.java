package pipeline;

import java.util.ArrayList;
import java.util.Collection;

// Registered and pending surface-update listeners of one edge.
public class SurfaceEdge {
    public final SurfaceListenerHolder listenerHolder = new SurfaceListenerHolder();
    public final Collection<Object> pendingListeners = new ArrayList<>();
}

package pipeline;

import java.util.ArrayList;

/**
 * Keeps listeners in a plain ArrayList, which does no locking of its own.
 */
public class SurfaceListenerHolder {
    public final ArrayList<Object> listeners = new ArrayList<>();
}

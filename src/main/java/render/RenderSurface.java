/*
 * Owns a Surface and releases it on close; the synchronized null check means repeated or
 * concurrent closes release it only once.
 */
package render;

import android.view.Surface;

public class RenderSurface implements AutoCloseable {
    public Surface surface;

    public RenderSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public synchronized void close() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}

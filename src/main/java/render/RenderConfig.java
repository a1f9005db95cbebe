/*
 * Holds the EGL display, a surface handle and a texture id, plus the current output surface, which
 * is volatile so a set on one thread is seen on others.
 */
package render;

import android.view.Surface;
import egl.Egl;

public class RenderConfig {
    public final Egl display;
    public final Object surfaceHandle;
    public final int textureId;
    public volatile Surface surface;

    public RenderConfig(Egl display, Object surfaceHandle, int textureId) {
        this.display = display;
        this.surfaceHandle = surfaceHandle;
        this.textureId = textureId;
    }

    /**
     * A null clears the surface; TaskRunnable passes null when an output is removed.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}

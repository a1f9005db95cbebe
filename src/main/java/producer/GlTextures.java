/*
 * Holds an EGL display, a surface handle and two texture ids fixed at construction; the volatile
 * surface makes a value set through setSurface visible on other threads.
 */
package producer;

import android.view.Surface;
import egl.Egl;

public class GlTextures {
    public final Egl display;
    public final Object surfaceHandle;
    public final int primaryId;
    public final int secondaryId;
    public volatile Surface surface;

    public GlTextures(Egl display, Object surfaceHandle, int primaryId, int secondaryId) {
        this.display = display;
        this.surfaceHandle = surfaceHandle;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}

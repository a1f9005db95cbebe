package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import egl.Egl;

// A surface over a texture; release() frees it and runs the release action given with it.
public class OutputTarget {
    public final SurfaceTexture texture;
    public Surface surface;
    private Runnable onRelease;

    public OutputTarget(SurfaceTexture texture) {
        this.texture = texture;
    }

    public Surface createSurface(Egl egl, Runnable onRelease) {
        this.onRelease = onRelease;
        return surface = new Surface(texture);
    }

    public void release() {
        surface.release();
        onRelease.run();
    }
}

/*
 * Keeps GL textures, EGL access and a handler together with two concurrent lookups: output target
 * to surface, and surface to its input texture. Each frame-available signal latches the newest
 * image into the texture that raised it.
 */
package producer;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import egl.Egl;
import render.OutputTarget;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// count counts attached sources.
public class FrameProducer implements SurfaceTexture.OnFrameAvailableListener {
    public final Map<OutputTarget, Surface> surfaces = new ConcurrentHashMap<>();
    public final Map<Surface, SurfaceTexture> inputs = new ConcurrentHashMap<>();
    public final GlTextures textures;
    public final Egl egl;
    public final Handler handler;
    public int count;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;

    public FrameProducer(GlTextures textures, Egl egl, Handler handler) {
        this.textures = textures;
        this.egl = egl;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // updateTexImage works only on the thread whose GL context owns the texture, so this
        // listener must be delivered there.
        texture.updateTexImage();
    }
}

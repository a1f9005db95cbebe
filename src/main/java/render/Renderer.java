/*
 * Receives SurfaceTexture frame callbacks, latches each frame and passes its timestamp to every
 * observer. Its collections are filled by ConfigureCallback and FrameCallback and emptied by
 * TaskRunnable, so callers on different threads can update them.
 */
package render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import camera.FrameSource;
import egl.Egl;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

// frameCount counts attached sources; inputs maps each attached source to its texture.
public class Renderer implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Copy-on-write, so observers can be added or removed while onFrameAvailable is iterating.
     */
    public final Set<Observer> observers = new CopyOnWriteArraySet<>();
    public final Map<OutputTarget, Surface> surfaces = new ConcurrentHashMap<>();
    public final Set<FrameSource> configured = new CopyOnWriteArraySet<>();
    public final Map<FrameSource, SurfaceTexture> inputs = new ConcurrentHashMap<>();
    public final Egl egl;
    public final RenderConfig config;
    public final Handler handler;
    public int frameCount;

    public Renderer(Egl egl, RenderConfig config, Handler handler) {
        this.egl = egl;
        this.config = config;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Must come first: it latches the newest frame, and getTimestamp then reports that frame's
        // time.
        texture.updateTexImage();
        for (Observer observer : observers) observer.onFrame(texture.getTimestamp());
    }
}

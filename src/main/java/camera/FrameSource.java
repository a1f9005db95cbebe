/*
 * Holds a stream's size, dynamic range, expected frame rate and secondary flag, and completes its
 * surface future when a Surface is attached. attach completes the future first and only then
 * passes the surface to the callback.
 */
package camera;

import android.util.Range;
import android.util.Size;
import android.view.Surface;

import concurrent.Completer;
import concurrent.SafeFuture;
import egl.Egl;
import render.ConfigureCallback;

import java.util.function.Consumer;

// A camera stream that draws its frames into a Surface it is given; surfaceFuture is done once one is.
public class FrameSource {
    public final Size size;
    public final Size resolution;
    public final RangeSpec rangeSpec;
    public final Range<Integer> expectedFrameRate;
    public final boolean secondary;
    public final SafeFuture surfaceFuture;
    private final Completer surfaceCompleter = new Completer();

    public FrameSource(Size size, RangeSpec rangeSpec, Range<Integer> expectedFrameRate, boolean secondary) {
        this.size = size;
        // resolution always equals size, since both point to the same Size object.
        this.resolution = size;
        this.rangeSpec = rangeSpec;
        this.expectedFrameRate = expectedFrameRate;
        this.secondary = secondary;
        // The future and the completer point at each other: the future is built on the completer,
        // and the completer is then told which future it settles.
        surfaceFuture = new SafeFuture(surfaceCompleter);
        surfaceCompleter.future = surfaceFuture;
        // The tag names the size, for example SurfaceFuture 1920x1080.
        surfaceCompleter.tag = "SurfaceFuture " + size;
    }

    /**
     * egl is not used here; the callback receives this source at once.
     */
    public void configure(Egl egl, ConfigureCallback callback) {
        callback.accept(this);
    }

    public void attach(Surface surface, Egl egl, Consumer<Surface> callback) {
        surfaceCompleter.set(surface);
        callback.accept(surface);
    }
}

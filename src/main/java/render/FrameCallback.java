package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import camera.FrameSource;
import java.util.function.Consumer;

// Once the source draws into the surface, the renderer reads it from the texture.
public class FrameCallback implements Consumer<Surface> {
    private final Renderer renderer;
    private final FrameSource source;
    private final SurfaceTexture texture;

    public FrameCallback(Renderer renderer, FrameSource source, SurfaceTexture texture, Surface surface) {
        this.renderer = renderer;
        this.source = source;
        this.texture = texture;
    }

    @Override
    public void accept(Surface attached) {
        renderer.inputs.put(source, texture);
    }
}

package surfaces;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.function.Consumer;
import producer.FrameProducer;

// Once a source draws into the surface, the producer reads it from the texture.
public class SurfaceCallback implements Consumer<Surface> {
    private final FrameProducer producer;
    private final SurfaceTexture texture;
    private final Surface surface;

    public SurfaceCallback(FrameProducer producer, SurfaceTexture texture, Surface surface) {
        this.producer = producer;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Surface attached) {
        producer.inputs.put(surface, texture);
    }
}

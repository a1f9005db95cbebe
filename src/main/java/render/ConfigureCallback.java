/*
 * Binds a renderer to one frame source so that a later configure notification can be recorded
 * against that source.
 */
package render;

import camera.FrameSource;
import java.util.function.Consumer;

// Marks the source configured on the renderer.
public class ConfigureCallback implements Consumer<FrameSource> {
    private final Renderer renderer;
    private final FrameSource source;

    public ConfigureCallback(Renderer renderer, FrameSource source) {
        this.renderer = renderer;
        this.source = source;
    }

    @Override
    public void accept(FrameSource configured) {
        // Adds the source stored at construction, not the accepted argument; the copy-on-write set
        // ignores duplicates, so repeat calls change nothing.
        renderer.configured.add(source);
    }
}

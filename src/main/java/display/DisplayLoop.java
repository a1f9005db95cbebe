/*
 * Calls a consumer with each frame time from a Choreographer, re-posting itself after every frame
 * until stopped is set.
 */
package display;

import android.view.Choreographer;
import java.util.function.LongConsumer;

// Draws once per display frame until stopped.
public class DisplayLoop implements Choreographer.FrameCallback {
    public final Choreographer choreographer;
    public final LongConsumer onFrame;
    public boolean stopped;

    public DisplayLoop(Choreographer choreographer, LongConsumer onFrame) {
        this.choreographer = choreographer;
        this.onFrame = onFrame;
    }

    public void update() {
        // Removing first keeps at most one pending callback, so calling update twice never doubles
        // frames; with stopped set, update only cancels.
        choreographer.removeFrameCallback(this);
        if (!stopped) {
            choreographer.postFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        onFrame.accept(frameTimeNanos);
        update();
    }
}

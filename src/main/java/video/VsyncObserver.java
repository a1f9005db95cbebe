/*
 * Adapts Choreographer vsync callbacks: each vsync passes that frame's time in nanoseconds to the
 * onFrame consumer. The choreographer is only stored here.
 */
package video;

import android.view.Choreographer;
import java.util.function.LongConsumer;

public class VsyncObserver implements Choreographer.VsyncCallback {
    public final Choreographer choreographer;
    public final LongConsumer onFrame;

    public VsyncObserver(Choreographer choreographer, LongConsumer onFrame) {
        this.choreographer = choreographer;
        this.onFrame = onFrame;
    }

    @Override
    public void onVsync(Choreographer.FrameData data) {
        onFrame.accept(data.getFrameTimeNanos());
    }
}

/*
 * Self-rescheduling Runnable: each run renders once, then re-posts itself through update().
 */
package render;

import android.os.Handler;

// Renders every frameIntervalMs on the handler until stopped.
public class RenderLoop implements Runnable {
    public final Handler handler;
    public final Runnable renderer;
    public final long frameIntervalMs;
    public boolean stopped;

    public RenderLoop(Handler handler, Runnable renderer, long frameIntervalMs) {
        this.handler = handler;
        this.renderer = renderer;
        this.frameIntervalMs = frameIntervalMs;
    }

    public void update() {
        // Removing first leaves at most one pending post of this loop, so repeated update() calls
        // do not stack extra frames.
        handler.removeCallbacks(this);
        if (!stopped) {
            handler.postDelayed(this, frameIntervalMs);
        }
    }

    @Override
    public void run() {
        renderer.run();
        // Rendering runs before rescheduling, so the next frame comes frameIntervalMs after this
        // one ends, not after it began.
        update();
    }
}

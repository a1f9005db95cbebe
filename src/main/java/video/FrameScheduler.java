/*
 * Holds a reference to a RenderControl and has no behavior of its own.
 */
package video;

public class FrameScheduler {
    public final RenderControl renderControl;

    public FrameScheduler(RenderControl renderControl) {
        this.renderControl = renderControl;
    }
}

/*
 * An event that holds one output target, fixed when it is built.
 */
package camera;

import render.OutputTarget;

public class FrameEvent {
    public final OutputTarget target;

    public FrameEvent(OutputTarget target) {
        this.target = target;
    }
}

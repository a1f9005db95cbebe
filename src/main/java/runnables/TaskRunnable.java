/*
 * One Runnable class serves two target types, chosen by kind; each run removes the output from
 * that target's surface map and clears its current surface.
 */
package runnables;

import producer.FrameProducer;
import render.OutputTarget;
import render.Renderer;

// Undoes an output registration: kind 2 on a Renderer, kind 3 on a FrameProducer.
public class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The payload is cast to OutputTarget for either kind.
        OutputTarget output = (OutputTarget) payload;
        if (kind == 2) {
            Renderer renderer = (Renderer) target;
            renderer.surfaces.remove(output);
            // Sets the config surface to null whichever output was removed.
            renderer.config.setSurface(null);
        } else {
            FrameProducer producer = (FrameProducer) target;
            producer.surfaces.remove(output);
            producer.textures.setSurface(null);
        }
    }
}

/*
 * A source paired with a completer callback and a stop flag; stop only sets the flag.
 */
package capture;

import listeners.Callback;

public class FrameSource {
    public final Callback completer;
    /**
     * The field is volatile so that a stop made on one thread is seen by readers on other threads.
     */
    public volatile boolean stopped;

    public FrameSource(Callback completer) {
        this.completer = completer;
    }

    public void stop() {
        stopped = true;
    }
}

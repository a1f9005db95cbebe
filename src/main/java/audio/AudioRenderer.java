/*
 * Holds an event dispatcher and a needsReset flag, false until set.
 */
package audio;

public class AudioRenderer {
    public EventDispatcher eventDispatcher;
    public boolean needsReset;

    public AudioRenderer(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}

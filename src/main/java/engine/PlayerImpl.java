/*
 * Exposes the inherited getCurrentTimeline through a public currentTimeline method.
 */
package engine;

import media.MediaTimeline;
import player.MediaPlayerImpl;

public class PlayerImpl extends MediaPlayerImpl {
    public MediaTimeline currentTimeline() {
        return getCurrentTimeline();
    }
}

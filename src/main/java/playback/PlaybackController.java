/*
 * Holds a track queue and a player control, both fixed at construction.
 */
package playback;

import media.PlayerControl;
import tracking.TrackQueue;

public class PlaybackController {
    public final TrackQueue queue;
    public final PlayerControl player;

    public PlaybackController(TrackQueue queue, PlayerControl player) {
        this.queue = queue;
        this.player = player;
    }
}

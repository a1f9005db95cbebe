/*
 * A PlayerControl whose getters return public fields as last set. It starts with a new timeline,
 * period 0, position 0 and playingAd false, with both ad indexes at -1.
 */
package player;

import media.MediaTimeline;
import media.PlayerControl;

public class MediaPlayerImpl implements PlayerControl {
    public MediaTimeline timeline = new MediaTimeline();
    public int periodIndex;
    public long positionMs;
    public boolean playingAd;
    public int adGroupIndex = -1;
    public int adIndexInAdGroup = -1;

    public MediaTimeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentPeriodIndex() {
        return periodIndex;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public int getCurrentAdGroupIndex() {
        return adGroupIndex;
    }

    public int getCurrentAdIndexInAdGroup() {
        return adIndexInAdGroup;
    }
}

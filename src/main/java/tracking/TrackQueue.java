package tracking;

import app.sdk.support.SdkComponent;
import collect.FixedList;
import media.MediaTimeline;
import media.PlayerControl;
import media.TimelinePeriod;
import mediasource.MediaPeriodKey;
import player.Period;

// The playback period queue; its logic is SdkComponent's kind-11 role, whose slots get these
// fields: first = period, second = periodQueue, fourth = currentPeriod, fifth = playingPeriod,
// sixth = readingPeriod, and third the period-to-timeline map.
public class TrackQueue {
    public final SdkComponent tracker;
    public Object periodQueue;
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period;

    public TrackQueue(Period period) {
        tracker = new SdkComponent(period);
        this.period = period;
        periodQueue = tracker.second;
    }

    public static MediaPeriodKey findCurrentPeriod(PlayerControl player, FixedList queue, MediaPeriodKey playingPeriod, TimelinePeriod period) {
        return SdkComponent.findCurrentMediaPeriod(player, queue, playingPeriod, period);
    }

    public void updateTimeline(MediaTimeline timeline) {
        tracker.first = period;
        tracker.second = periodQueue;
        tracker.fourth = currentPeriod;
        tracker.fifth = playingPeriod;
        tracker.sixth = readingPeriod;
        tracker.updateQueuedTimelines(timeline);
    }
}

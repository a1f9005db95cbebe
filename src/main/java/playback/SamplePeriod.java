/*
 * Holds a fixed array of sample wrappers with a counter starting at their number: three wrappers
 * give pendingCount 3, none give 0. The callback reports preparation and loading requests for this
 * period.
 */
package playback;

import app.media.TrackGroupList;

public class SamplePeriod {
    public int pendingCount;
    public final SampleWrapper[] wrappers;
    public TrackGroupList trackGroups;
    public final Callback callback;

    public SamplePeriod(SampleWrapper[] wrappers, Callback callback) {
        this.wrappers = wrappers;
        this.pendingCount = wrappers.length;
        this.callback = callback;
    }

    public interface Callback {
        void onPrepared(SamplePeriod period);

        void onContinueLoadingRequested(SamplePeriod period);
    }
}

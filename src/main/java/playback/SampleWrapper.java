/*
 * assertPrepared fails with IllegalStateException while trackGroups is still null, and passes once
 * any value is set.
 */
package playback;

import app.media.Loader;
import app.media.TrackGroupList;

public class SampleWrapper implements Loader {
    // Set when preparation finishes.
    public TrackGroupList trackGroups;

    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("Sample wrapper is not prepared");
        }
    }
}

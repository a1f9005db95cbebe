/*
 * Fixed-size list of track groups; the constructor copies the array, so later changes to the
 * caller's array do not show here.
 */
package app.media;

import tracks.TrackGroupInfo;

public final class TrackGroupList {
    public final int length;
    private final TrackGroupInfo[] groups;

    public TrackGroupList(TrackGroupInfo[] groups) {
        this.groups = groups.clone();
        this.length = groups.length;
    }

    public TrackGroupInfo get(int i) {
        return groups[i];
    }
}

/*
 * copyOf turns Tracks into a TrackList that holds its own copy of the elements.
 */
package collect;

public class TrackList extends ArrayFixedList {
    TrackList(Object[] elements) {
        super(elements);
    }

    public static TrackList copyOf(Tracks tracks) {
        return new TrackList(tracks.toArray());
    }
}

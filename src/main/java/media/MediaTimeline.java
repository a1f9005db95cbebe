/*
 * Fixed array of periods that can be found by index or by uid; the varargs array is kept as given.
 */
package media;

// An ordered list of periods; getPeriod copies one into the caller's holder.
public class MediaTimeline {
    private final TimelinePeriod[] periods;

    public MediaTimeline(TimelinePeriod... periods) {
        this.periods = periods;
    }

    public boolean isEmpty() {
        return periods.length == 0;
    }

    public Object getUidOfPeriod(int index) {
        return periods[index].uid;
    }

    /**
     * Linear scan that compares uids with equals; the first match wins, and -1 means the uid is
     * absent.
     */
    public int getIndexOfPeriod(Object uid) {
        for (int i = 0; i < periods.length; i++) {
            if (periods[i].uid.equals(uid)) return i;
        }
        return -1;
    }

    /**
     * Fills the caller's holder so no new object is allocated; with setIds false the uid is
     * cleared, and the ad arrays are shared with the source rather than copied.
     */
    public TimelinePeriod getPeriod(int index, TimelinePeriod into, boolean setIds) {
        TimelinePeriod source = periods[index];
        into.uid = setIds ? source.uid : null;
        into.positionInWindowUs = source.positionInWindowUs;
        into.adGroupTimesUs = source.adGroupTimesUs;
        into.adGroupPlayed = source.adGroupPlayed;
        return into;
    }
}

/*
 * Declares position-based lookups over an indexed sequence of segments, each taking a position and
 * sometimes a duration or limit, plus fetching a segment location by its index.
 */
package dash;

import segments.SegmentLocation;

public interface SegmentIndex {
    boolean isEnabled();

    long getFirstPosition();

    long findFirstAvailable(long position, long duration);

    long getOne(long position);

    long getOne(long position, long duration);

    long getLong(long position);

    long clampUpper(long position, long limit);

    long getZeroLong(long position, long duration);

    long getMinValue(long position, long duration);

    SegmentLocation getRecord(long index);
}

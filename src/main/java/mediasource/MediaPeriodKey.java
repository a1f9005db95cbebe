/*
 * Value key for a media period, made of its uid and three ad indexes; two keys are equal when all
 * four fields match.
 */
package mediasource;

import java.util.Objects;

public class MediaPeriodKey {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final int nextAdGroupIndex;

    public MediaPeriodKey(Object periodUid, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaPeriodKey)) return false;
        MediaPeriodKey k = (MediaPeriodKey) o;
        // periodUid must be non-null, or this comparison throws NullPointerException.
        return periodUid.equals(k.periodUid) && adGroupIndex == k.adGroupIndex
                && adIndexInAdGroup == k.adIndexInAdGroup && nextAdGroupIndex == k.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal keys always land in the same
        // hash bucket.
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, nextAdGroupIndex);
    }
}

/*
 * A MediaPeriodKey subclass that adds nothing, so its equality and hashing come from the parent's
 * four fields.
 */
package format;

import mediasource.MediaPeriodKey;

public class PeriodId extends MediaPeriodKey {
    public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        super(periodUid, adGroupIndex, adIndexInAdGroup, nextAdGroupIndex);
    }
}

/*
 * Value object for a codec's color description; equals and hashCode compare all three ints, so two
 * instances with the same values count as the same data space.
 */
package encoder;

import camera.RangeSpec;

import java.util.Objects;

// Color standard, transfer and range (MediaFormat.COLOR_* values).
public class VideoEncoderDataSpace {
    public static final VideoEncoderDataSpace UNSPECIFIED = new VideoEncoderDataSpace(0, 0, 0);
    public static final VideoEncoderDataSpace QUIRK_DEFAULT = new VideoEncoderDataSpace(1, 3, 2);
    public final int standard, transfer, range;

    public VideoEncoderDataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }

    // SDR leaves the codec default; HLG and the other HDR formats use BT2020 full range.
    public static VideoEncoderDataSpace forRange(RangeSpec r) {
        // Example: hdrFormat 1 gives (6, 7, 1); any other nonzero value gives (6, 6, 1); 0 returns
        // the shared UNSPECIFIED instance.
        return r.hdrFormat == 0 ? UNSPECIFIED : new VideoEncoderDataSpace(6, r.hdrFormat == 1 ? 7 : 6, 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoEncoderDataSpace && ((VideoEncoderDataSpace) o).standard == standard
                && ((VideoEncoderDataSpace) o).transfer == transfer && ((VideoEncoderDataSpace) o).range == range;
    }

    @Override
    public int hashCode() {
        return Objects.hash(standard, transfer, range);
    }
}

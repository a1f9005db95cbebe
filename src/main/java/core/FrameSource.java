/*
 * Passes the size, dynamic range, expected frame rate and secondary flag unchanged to
 * camera.FrameSource and adds nothing of its own.
 */
package core;

import android.util.Range;
import android.util.Size;

import camera.RangeSpec;

public class FrameSource extends camera.FrameSource {
    public FrameSource(Size size, RangeSpec rangeSpec, Range<Integer> expectedFrameRate, boolean secondary) {
        super(size, rangeSpec, expectedFrameRate, secondary);
    }
}

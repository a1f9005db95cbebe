/*
 * Builds a VideoEncoderConfig from the mime type, timebase, resolution, dynamic range and frame
 * rate. get derives a bitrate from the pixel rate, and build assembles the config, which
 * subclasses can call with their own profile and bitrate.
 */
package videoconfig;

import android.util.Range;
import android.util.Size;

import camera.RangeSpec;
import encoder.VideoEncoderConfig;
import encoder.VideoEncoderDataSpace;
import pipeline.StreamSpec;

import java.util.function.Supplier;

// A surface-input config with no codec profile and 1/4 bit per pixel per frame, clamped to the bitrate range.
public class DefaultEncoderConfigSupplier implements Supplier<VideoEncoderConfig> {
    protected final String mimeType;
    protected final StreamSpec timebase;
    protected final Range<Integer> bitrateRange;
    protected final Size resolution;
    protected final RangeSpec rangeSpec;
    protected final int frameRate;

    public DefaultEncoderConfigSupplier(String mimeType, StreamSpec timebase, Range<Integer> videoSpec, Size resolution,
            RangeSpec rangeSpec, Range<Integer> expectedFrameRate) {
        this.mimeType = mimeType;
        this.timebase = timebase;
        this.bitrateRange = videoSpec;
        this.resolution = resolution;
        this.rangeSpec = rangeSpec;
        // Without an expected range the rate is 30; otherwise it is the range's upper end, so
        // 15–60 gives 60.
        this.frameRate = expectedFrameRate == null ? 30 : expectedFrameRate.getUpper();
    }

    @Override
    public VideoEncoderConfig get() {
        // 1920×1080 at 30 fps gives 62,208,000 / 4 = 15,552,000 bps before clamping; the long cast
        // keeps the product from overflowing int.
        return build(-1, (long) resolution.getWidth() * resolution.getHeight() * frameRate / 4);
    }

    protected VideoEncoderConfig build(int profile, long bitrate) {
        // Bitrates above Integer.MAX_VALUE are capped before the int cast, and then clamp pulls
        // the value into bitrateRange; frameRate fills both frame-rate arguments.
        return new VideoEncoderConfig(mimeType, profile, timebase, resolution, 0x7F000789,
                VideoEncoderDataSpace.forRange(rangeSpec), frameRate, frameRate, 1,
                bitrateRange.clamp((int) Math.min(bitrate, Integer.MAX_VALUE)));
    }
}

/*
 * An immutable set of video encoder settings, filled once by the constructor; every field is
 * final, so a change means building a new config.
 */
package encoder;

import android.util.Size;

import pipeline.StreamSpec;

public class VideoEncoderConfig {
    public final String mimeType;
    public final int profile;
    public final StreamSpec inputTimebase;
    public final Size resolution;
    public final int colorFormat;
    public final VideoEncoderDataSpace dataSpace;
    public final int frameRate;
    public final int captureFrameRate;
    public final int iFrameInterval;
    public final int bitrate;

    /**
     * Argument order matters: frameRate, captureFrameRate, iFrameInterval and bitrate are all
     * ints, so swapped values still compile.
     */
    public VideoEncoderConfig(String mimeType, int profile, StreamSpec inputTimebase, Size resolution, int colorFormat,
            VideoEncoderDataSpace dataSpace, int frameRate, int captureFrameRate, int iFrameInterval, int bitrate) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.inputTimebase = inputTimebase;
        this.resolution = resolution;
        this.colorFormat = colorFormat;
        this.dataSpace = dataSpace;
        this.frameRate = frameRate;
        this.captureFrameRate = captureFrameRate;
        this.iFrameInterval = iFrameInterval;
        this.bitrate = bitrate;
    }
}

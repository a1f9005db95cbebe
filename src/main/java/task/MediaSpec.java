package task;

import android.util.Range;

// Requested output: video mime type (null = chosen from the range) and the allowed bitrate range.
public class MediaSpec {
    public final String mimeType;
    public final Range<Integer> videoSpec;

    public MediaSpec(String mimeType, Range<Integer> videoSpec) {
        this.mimeType = mimeType;
        this.videoSpec = videoSpec;
    }
}

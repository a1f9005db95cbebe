package videoconfig;

import android.media.EncoderProfiles;

import camera.RangeSpec;
import task.MediaSpec;

public class VideoConfigResolver {
    // The first device profile of the requested mime type with the range's HDR format and bit depth;
    // otherwise no profile, and the requested mime type or AVC (SDR) / HEVC (HDR).
    public static Result resolveMime(MediaSpec spec, EncoderProfiles profiles, RangeSpec range) {
        if (profiles != null) {
            for (EncoderProfiles.VideoProfile p : profiles.getVideoProfiles()) {
                if (p != null && p.getHdrFormat() == range.hdrFormat && p.getBitDepth() == range.bitDepth
                        && (spec.mimeType == null || spec.mimeType.equals(p.getMediaType()))) {
                    return new Result(p.getMediaType(), p);
                }
            }
        }
        return new Result(spec.mimeType != null ? spec.mimeType : range.hdrFormat == 0 ? "video/avc" : "video/hevc", null);
    }

    public static class Result {
        public final String mimeType;
        public final EncoderProfiles.VideoProfile profile;

        Result(String mimeType, EncoderProfiles.VideoProfile profile) {
            this.mimeType = mimeType;
            this.profile = profile;
        }
    }
}

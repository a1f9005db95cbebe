package camera;

// A dynamic range: hdrFormat as EncoderProfiles.VideoProfile.HDR_* (0 = SDR) and its bit depth.
public class RangeSpec {
    public final int hdrFormat;
    public final int bitDepth;

    public RangeSpec(int hdrFormat, int bitDepth) {
        this.hdrFormat = hdrFormat;
        this.bitDepth = bitDepth;
    }
}

// Stand-in for the camera video quirk: codecs that need an explicit SDR data space.
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {
}

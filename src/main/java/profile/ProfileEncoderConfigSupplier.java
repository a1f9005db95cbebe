/*
 * The base class builds the config from the profile's codec profile and a rescaled bitrate.
 */
package profile;

import android.media.EncoderProfiles;
import android.util.Range;
import android.util.Size;

import camera.RangeSpec;
import encoder.VideoEncoderConfig;
import pipeline.StreamSpec;
import videoconfig.DefaultEncoderConfigSupplier;

// Takes codec profile and bitrate from a device profile, the bitrate scaled to this size and frame rate.
public class ProfileEncoderConfigSupplier extends DefaultEncoderConfigSupplier {
    private final EncoderProfiles.VideoProfile profile;

    public ProfileEncoderConfigSupplier(String mimeType, StreamSpec timebase, Range<Integer> videoSpec, Size resolution,
            EncoderProfiles.VideoProfile profile, RangeSpec rangeSpec, Range<Integer> expectedFrameRate) {
        super(mimeType, timebase, videoSpec, resolution, rangeSpec, expectedFrameRate);
        this.profile = profile;
    }

    @Override
    public VideoEncoderConfig get() {
        // This is the ratio of pixels per second: this size times frameRate over the profile's
        // size times its frame rate, computed in double so the products cannot overflow int. For
        // example, 1280x720 at 30 against a 1920x1080 at 30 profile of 10,000,000 gives a scale of
        // 0.444 and a bitrate of 4,444,444 after truncation.
        double scale = (double) resolution.getWidth() * resolution.getHeight() * frameRate
                / ((double) profile.getWidth() * profile.getHeight() * profile.getFrameRate());
        return build(profile.getProfile(), (long) (profile.getBitrate() * scale));
    }
}

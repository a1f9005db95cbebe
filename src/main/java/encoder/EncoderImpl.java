/*
 * Wraps one MediaCodec with the int state listed below; each transition method goes through
 * setState, so every state change passes one place.
 */
package encoder;

import android.media.MediaCodec;

// Codec state machine. States: 1 configured, 2 started, 5 pending start, 6 pending start paused,
// 7 pending release, 8 released.
public class EncoderImpl {
    public int state = 1;
    public final String tag;
    public final MediaCodec mediaCodec;
    public final Object input;
    public boolean skipFlush;
    public boolean resetsInputSurface;
    public boolean mediaCodecReset;

    public EncoderImpl(String tag, MediaCodec mediaCodec, Object input) {
        this.tag = tag;
        this.mediaCodec = mediaCodec;
        this.input = input;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void resetCodec() {
        mediaCodec.reset();
    }

    public void startInput() {
        mediaCodecReset = false;
        setState(2);
    }

    public void requestRelease() {
        setState(7);
    }

    public void doRelease() {
        mediaCodec.release();
        // State moves to 8 only after release returns; if release throws, state stays where it
        // was.
        setState(8);
    }
}

/*
 * A completer resolver that builds the encoder when it is attached. It calls the session's factory
 * with the session's executor and the given config, then completes with the resulting encoder. It
 * returns a debug label that names the session and the frame source.
 */
package task;

import com.google.android.gms.internal.mlkit_vision_face_bundled.vf_2;

import camera.FrameSource;
import concurrent.Completer;
import encoder.VideoEncoderConfig;

// Kind 0: creates the session's encoder with the config and completes with it.
public class SessionConfigureTask implements vf_2.Resolver {
    private final VideoEncoderSession session;
    private final FrameSource source;
    private final VideoEncoderConfig config;

    public SessionConfigureTask(int kind, VideoEncoderSession session, FrameSource source, VideoEncoderConfig config) {
        this.session = session;
        this.source = source;
        this.config = config;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        completer.set(session.encoderFactory.apply(session.executor, config));
        return "ConfigureEncoderFuture " + session + " for " + source;
    }
}

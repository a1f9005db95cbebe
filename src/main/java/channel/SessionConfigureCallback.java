/*
 * Reports the result of creating a video encoder under the tag Recorder: the encoder goes to
 * o9_2.a on success, and the error goes to o9_2.k on failure.
 */
package channel;

import com.google.android.gms.internal.mlkit_vision_face_bundled.o9_2;
import com.google.common.util.concurrent.FutureCallback;

import task.RecorderSurfaceHandler;
import task.VideoEncoderSession;

// Recorder side of the configure outcome: reports it, noting a session the recorder has already replaced.
public class SessionConfigureCallback implements FutureCallback<Object> {
    private final RecorderSurfaceHandler handler;
    private final VideoEncoderSession session;

    public SessionConfigureCallback(RecorderSurfaceHandler handler, VideoEncoderSession session, boolean retry) {
        this.handler = handler;
        this.session = session;
    }

    @Override
    public void onSuccess(Object encoder) {
        o9_2.a("Recorder", "VideoEncoder is created. " + encoder);
    }

    @Override
    public void onFailure(Throwable t) {
        // The session is compared by identity with the recorder's current encoder session; if
        // another session has replaced it, the message ends with (stale session).
        o9_2.k("Recorder", "VideoEncoder Setup error: " + t + (handler.recorder.encoderSession == session ? "" : " (stale session)"));
    }
}

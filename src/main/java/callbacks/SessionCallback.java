package callbacks;

import com.google.common.util.concurrent.FutureCallback;

import task.VideoEncoderSession;

// Session side of the configure outcome: a configured encoder makes the session READY, a failure releases it.
public class SessionCallback implements FutureCallback<Object> {
    private final VideoEncoderSession session;

    public SessionCallback(int kind, VideoEncoderSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Object encoder) {
        session.encoder = encoder;
        if (session.state == VideoEncoderSession.INITIALIZING) session.state = VideoEncoderSession.READY;
        session.setupFuture.set(null);
    }

    @Override
    public void onFailure(Throwable t) {
        session.state = VideoEncoderSession.RELEASED;
        if (session.releasedCompleter != null) session.releasedCompleter.set(null);
        session.setupFuture.set(null);
    }
}

package recording;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public abstract class VideoRecorder {
    public final Executor executor;

    public VideoRecorder(Executor executor) {
        this.executor = executor;
    }

    // The current session's set-up: done once its configure outcome has been handled.
    public abstract ListenableFuture<?> getSetupFuture();
}

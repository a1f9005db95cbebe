package recording;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class VideoRecorder {
    public final Executor executor;
    // The set-up in flight; done when none is running.
    public volatile ListenableFuture<?> setupFuture = Futures.immediateVoidFuture();

    public VideoRecorder(Executor executor) {
        this.executor = executor;
    }

    public ListenableFuture<?> getSetupFuture() {
        return setupFuture;
    }
}

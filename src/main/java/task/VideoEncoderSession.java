package task;

import camera.FrameSource;
import com.google.common.util.concurrent.SettableFuture;
import concurrent.Completer;
import concurrent.SafeFuture;
import encoder.VideoEncoderConfig;

import java.util.concurrent.Executor;
import java.util.function.BiFunction;

// One encoder for one frame source. State codes (support.EnumNames): 1 not initialized,
// 2 initializing, 3 pending release, 4 ready, 5 released.
public class VideoEncoderSession {
    public static final int INITIALIZING = 2, READY = 4, RELEASED = 5;
    public final BiFunction<Executor, VideoEncoderConfig, Object> encoderFactory;
    public final Executor executor;
    public int state = 1;
    public FrameSource frameSource;
    public Object encoder;
    public Completer releasedCompleter;
    public SafeFuture releasedFuture;
    public Completer readyToReleaseCompleter;
    public SafeFuture readyToReleaseFuture;
    // Done once the configure outcome has been handled (callbacks.SessionCallback).
    public final SettableFuture<Object> setupFuture = SettableFuture.create();

    public VideoEncoderSession(BiFunction<Executor, VideoEncoderConfig, Object> encoderFactory,
            Executor sequentialExecutor, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.executor = executor;
    }
}

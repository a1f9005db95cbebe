/*
 * A VideoRecorder that holds the encoder factory, the sequential executor, the requested
 * MediaSpec, the device encoder profiles and the current VideoEncoderSession. The constructor
 * creates the first session and completes its setup future right away. getSetupFuture therefore
 * returns a future that is already done until encoderSession is replaced. The session counts as
 * stale whenever no recording is in progress.
 */
package task;

import android.media.EncoderProfiles;

import com.google.common.util.concurrent.ListenableFuture;

import encoder.VideoEncoderConfig;
import recording.PendingRecording;
import recording.VideoRecorder;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;

public class Recorder extends VideoRecorder {
    public final BiFunction<Executor, VideoEncoderConfig, Object> encoderFactory;
    public final Executor sequentialExecutor;
    public final AtomicReference<MediaSpec> mediaSpec;
    public final EncoderProfiles encoderProfiles;
    public boolean applyDataSpaceQuirk;
    public VideoEncoderSession encoderSession;
    public VideoEncoderConfig videoEncoderConfig;
    // A persistent recording keeps the current session even for a repeated request.
    public PendingRecording inProgressRecording;

    public Recorder(Executor executor, Executor sequentialExecutor,
            BiFunction<Executor, VideoEncoderConfig, Object> encoderFactory,
            AtomicReference<MediaSpec> mediaSpec, EncoderProfiles encoderProfiles) {
        super(executor);
        this.sequentialExecutor = sequentialExecutor;
        this.encoderFactory = encoderFactory;
        this.mediaSpec = mediaSpec;
        this.encoderProfiles = encoderProfiles;
        // The session keeps the plain executor as its executor, and SessionConfigureTask calls the
        // factory with that executor.
        this.encoderSession = new VideoEncoderSession(encoderFactory, sequentialExecutor, executor);
        // Completing with null up front means anyone awaiting setup of this first session
        // continues immediately.
        encoderSession.setupFuture.set(null);
    }

    @Override
    public ListenableFuture<?> getSetupFuture() {
        return encoderSession.setupFuture;
    }

    public static Object getObservableData(AtomicReference<?> observable) {
        return observable.get();
    }

    public boolean isSessionStale() {
        return inProgressRecording == null;
    }
}

/*
 * Static entry point: callers hand over a track, a handler and a listener, and all shared static
 * state is guarded by releaseLock.
 */
package sink;

import android.media.AudioTrack;
import android.os.Handler;

import com.google.android.gms.internal.ads.cg0;

import task.DispatchTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Releases audio tracks on one shared thread that lives while releases are pending.
public class AudioTrackReleaser {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    public static void release(AudioTrack track, Handler handler, cg0 listener) {
        synchronized (releaseLock) {
            // Created lazily on the first release; the lock stops two callers from making two
            // executors.
            if (releaseExecutor == null) releaseExecutor = Executors.newSingleThreadExecutor();
            // The count rises under the lock, before the task is queued.
            pendingReleaseCount++;
            // DispatchTask kind 19 carries the track, handler and listener to the worker thread.
            releaseExecutor.execute(new DispatchTask(19, track, handler, listener));
        }
    }
}

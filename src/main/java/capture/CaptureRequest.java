/*
 * A processing request for one capture that tracks its future, its stage ids, the last progress it
 * was given and which output formats are still awaited. Stages copies the formats into a set,
 * removes each format as it arrives, and reports completion once the set is empty.
 */
package capture;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CaptureRequest extends ProcessingRequest {
    public final String tagBundleKey;
    public final ListenableFuture<?> captureFuture;
    public final List<Integer> stageIds;
    public final Stages captureStages;
    public int lastProgress;

    public CaptureRequest(int requestId, RequestCallback callback, ListenableFuture<?> captureFuture, List<Integer> stageIds, Collection<Integer> formats) {
        super(requestId, callback);
        // The key is derived from the id; for example, request 7 gives CaptureRequest-7.
        this.tagBundleKey = "CaptureRequest-" + requestId;
        this.captureFuture = captureFuture;
        this.stageIds = stageIds;
        this.captureStages = new Stages(formats);
    }

    public void updateProgress(int progress) {
        lastProgress = progress;
    }

    // The formats still expected for this request; complete once each has arrived.
    public static class Stages {
        private final Set<Integer> pending;

        Stages(Collection<Integer> formats) {
            // Copying into a set drops duplicates, so formats [256, 256] need only one arrival,
            // and an empty collection counts as complete at once.
            pending = new HashSet<>(formats);
        }

        public void onImageReceived(int format) {
            // Removing a format that is not pending, or removing one a second time, changes
            // nothing.
            pending.remove(format);
        }

        public boolean isComplete() {
            return pending.isEmpty();
        }
    }
}

/*
 * A future for a bitmap; fail completes it exceptionally and has no effect if it is already
 * complete.
 */
package snapshot;

import android.graphics.Bitmap;
import java.util.concurrent.CompletableFuture;

public class SnapshotRequest {
    public final CompletableFuture<Bitmap> result = new CompletableFuture<>();

    public void fail(Exception e) {
        result.completeExceptionally(e);
    }
}

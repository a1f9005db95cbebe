/*
 * Guava AsyncCallable that, for kind 10, casts target to SdkComponent and returns the future from
 * requestRun(epoch); any other kind throws IllegalStateException when called, and a target of
 * another type throws ClassCastException.
 */
package callables;

import app.sdk.support.SdkComponent;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

// Kind 10 asks a sequencer (target) for a run of epoch.
public class CallTask implements AsyncCallable<Object> {
    public final int epoch;
    public final int kind;
    public final Object target;

    public CallTask(int epoch, int kind, Object target) {
        this.epoch = epoch;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ListenableFuture<Object> call() {
        if (kind != 10) throw new IllegalStateException("unknown kind " + kind);
        return ((SdkComponent) target).requestRun(epoch);
    }
}

package collect;

import app.sdk.support.SdkComponent;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

// Kind 1 wraps an async callable (target) and forwards call(); kind 25 is the capture-future
// callback of a capture node (target) for a request (arg).
public class CollectTask implements AsyncCallable<Object>, FutureCallback<Object> {
    public final Object target;
    public final int kind;
    public final Object arg;

    public CollectTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListenableFuture<Object> call() throws Exception {
        if (kind != 1) throw new IllegalStateException("kind " + kind + " is not callable");
        return ((AsyncCallable<Object>) target).call();
    }

    @Override
    public void onSuccess(Object result) {
    }

    // A failed capture frees the node for the next request, if it is still the current one.
    @Override
    public void onFailure(Throwable t) {
        SdkComponent node = (SdkComponent) target;
        if (kind == 25 && node.first == arg) {
            node.first = null;
        }
    }
}

package listeners;

import com.google.common.util.concurrent.ListenableFuture;
import concurrent.FutureBase;
import java.util.concurrent.atomic.AtomicReference;

// Kind 3 runs when a sequencer's run (second) is done: it frees the sequencer's tail if that run
// is still the tail, and hands the run's outcome to the caller's handle (third).
public class ListenerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ListenerTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind != 3) throw new IllegalStateException("unknown kind " + kind);
        ((AtomicReference<Object>) ((app.sdk.support.SdkComponent) first).fourth).compareAndSet(second, null);
        ((FutureBase) third).setFuture((ListenableFuture<?>) second);
    }
}

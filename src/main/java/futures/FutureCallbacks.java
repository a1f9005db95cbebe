package futures;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public class FutureCallbacks {
    @SuppressWarnings("unchecked")
    public static void addCallback(ListenableFuture<?> future, FutureCallback<Object> callback, Executor executor) {
        Futures.addCallback((ListenableFuture<Object>) future, callback, executor);
    }
}

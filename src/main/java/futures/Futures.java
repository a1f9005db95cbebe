/*
 * Thin wrappers over Guava's Futures that relax generic types, so callers holding wildcard futures
 * can use them.
 */
package futures;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class Futures {
    /**
     * The unchecked cast is harmless, because the callback accepts Object and every future value
     * is an Object.
     */
    @SuppressWarnings("unchecked")
    public static void addCallback(ListenableFuture<?> future, FutureCallback<Object> callback, Executor executor) {
        com.google.common.util.concurrent.Futures.addCallback((ListenableFuture<Object>) future, callback, executor);
    }

    /**
     * Cancelling the returned future leaves the input future running.
     */
    public static ListenableFuture<?> nonCancellationPropagating(ListenableFuture<?> future) {
        return com.google.common.util.concurrent.Futures.nonCancellationPropagating(future);
    }
}

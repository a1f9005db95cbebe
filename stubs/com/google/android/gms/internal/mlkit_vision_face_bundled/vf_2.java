// Stand-in for the completer-to-future adapter: hands a resolver a Completer and returns its future.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import com.google.common.util.concurrent.ListenableFuture;

import concurrent.Completer;
import concurrent.ResolvableFuture;
import concurrent.SafeFuture;

public class vf_2 {
    public interface Resolver {
        Object attachCompleter(Completer completer) throws Exception;
    }

    public static ListenableFuture<?> a(Resolver resolver) {
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableFuture();
        SafeFuture future = new SafeFuture(completer);
        completer.future = future;
        completer.tag = resolver.getClass();
        try {
            Object tag = resolver.attachCompleter(completer);
            if (tag != null) completer.tag = tag;
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}

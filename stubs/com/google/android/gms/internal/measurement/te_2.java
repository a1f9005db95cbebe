// Stand-in for the measurement library's fallback function: whatever it is given, it runs its callable.
package com.google.android.gms.internal.measurement;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class te_2 implements AsyncFunction<Object, Object> {
    private final zg_2 fallback;

    public te_2(vh_2 scope, int kind, zg_2 fallback) {
        this.fallback = fallback;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return fallback.call();
    }
}

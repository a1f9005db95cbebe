// Stand-in for the measurement library's deferred run: asks the sequencer for a run of its epoch.
package com.google.android.gms.internal.measurement;

import app.sdk.support.SdkComponent;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

public class zg_2 implements AsyncCallable<Object> {
    private final SdkComponent sequencer;
    private final int epoch;

    public zg_2(SdkComponent sequencer, int epoch) {
        this.sequencer = sequencer;
        this.epoch = epoch;
    }

    @Override
    public ListenableFuture<Object> call() {
        return sequencer.requestRun(epoch);
    }
}

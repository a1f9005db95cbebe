// Stand-in for the measurement library's run handle: cancelling it moves the sequencer past its epoch.
package com.google.android.gms.internal.measurement;

import app.sdk.support.SdkComponent;
import concurrent.FutureBase;
import java.util.concurrent.atomic.AtomicLong;

public class ah_2 extends FutureBase {
    private final SdkComponent sequencer;
    private final int epoch;

    public ah_2(SdkComponent sequencer, int epoch) {
        this.sequencer = sequencer;
        this.epoch = epoch;
    }

    // The upper half of the sequencer's counter is its epoch; raise it above this handle's epoch.
    @Override
    public boolean cancel(boolean interrupt) {
        boolean cancelled = super.cancel(interrupt);
        AtomicLong state = (AtomicLong) sequencer.second;
        long current;
        do {
            current = state.get();
        } while (cancelled && (int) (current >>> 32) <= epoch
                && !state.compareAndSet(current, current & 0xffffffffL | (long) (epoch + 1) << 32));
        return cancelled;
    }
}

// Stand-in for the measurement library's epoch-tagged pending run: a future holding its epoch.
package com.google.android.gms.internal.measurement;

import concurrent.FutureBase;

public class bh_2 extends FutureBase {
    public final int W;

    public bh_2(int epoch) {
        W = epoch;
    }
}

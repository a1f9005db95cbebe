// Stand-in for the analytics SDK entry point: holds its measurement client.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.y7_2;

public class FirebaseAnalytics {
    public final y7_2 a;

    public FirebaseAnalytics(y7_2 a) {
        this.a = a;
    }
}

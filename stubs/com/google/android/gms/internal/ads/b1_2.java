// Stand-in for an ads SDK holder: keeps the Flutter engine binding in f.
package com.google.android.gms.internal.ads;

public class b1_2 {
    public Object f;

    public b1_2(Object f) {
        this.f = f;
    }
}

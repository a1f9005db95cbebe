// Stand-in for an ads SDK holder: keeps its inner object in b.
package com.google.android.gms.internal.ads;

public class af_2 {
    public Object b;

    public af_2(Object b) {
        this.b = b;
    }
}

// Stand-in for an ads-library value pair: a session id (a) and its timeout in ms (b).
package com.google.android.gms.internal.ads;

public class rx0 {
    public final String a;
    public final long b;

    public rx0(String a, long b) {
        this.a = a;
        this.b = b;
    }
}

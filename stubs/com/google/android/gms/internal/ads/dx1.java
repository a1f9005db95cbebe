// Stand-in for the ads SDK release counter: holds its lock, count and error, and records a() and b().
package com.google.android.gms.internal.ads;

public class dx1 {
    public final Object b = new Object();
    public boolean l;
    public long k;
    public Throwable m;
    public int aCalls;
    public int bCalls;

    public void a() {
        aCalls++;
    }

    public void b() {
        bCalls++;
    }
}

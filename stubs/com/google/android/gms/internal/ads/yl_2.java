// Stand-in for an ads-library value pair: here the user name (a) and password (b) from a URI.
package com.google.android.gms.internal.ads;

public class yl_2 {
    public final String a;
    public final String b;

    public yl_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}

// Stand-in for the measurement library's scope factory: gives the one scope.
package com.google.android.gms.internal.measurement;

public class ih_2 {
    private static final vh_2 SCOPE = new vh_2();

    public static vh_2 a() {
        return SCOPE;
    }
}

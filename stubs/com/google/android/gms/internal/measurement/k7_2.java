// Stand-in for a measurement event: holds what it is given.
package com.google.android.gms.internal.measurement;

public class k7_2 {
    public final String value;

    public k7_2(y7_2 client, String value, int kind) {
        this.value = value;
    }
}

// Stand-in for a measurement event: holds what it is given.
package com.google.android.gms.internal.measurement;

public class k7_2 {
    public final y7_2 client;
    public final String value;
    public final int kind;

    public k7_2(y7_2 client, String value, int kind) {
        this.client = client;
        this.value = value;
        this.kind = kind;
    }
}

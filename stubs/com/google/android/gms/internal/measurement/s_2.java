// Stand-in for a measurement-library envelope: a key object (g), a number (d) and where the answer goes (c).
package com.google.android.gms.internal.measurement;

import java.util.function.Consumer;

public class s_2 {
    public final Object g;
    public final long d;
    public final Consumer<Object> c;

    public s_2(Object g, long d, Consumer<Object> c) {
        this.g = g;
        this.d = d;
        this.c = c;
    }
}

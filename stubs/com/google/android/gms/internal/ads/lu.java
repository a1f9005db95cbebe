// Stand-in for an ads flow sink: records what it is given.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class lu {
    public final List<Object> received = new ArrayList<>();

    public synchronized void m(Object collector) {
        received.add(collector);
    }
}

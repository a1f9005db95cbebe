// Stand-in for the measurement client: records the events handed to c().
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class y7_2 {
    public final List<k7_2> events = new ArrayList<>();

    public void c(k7_2 event) {
        events.add(event);
    }
}

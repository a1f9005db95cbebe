// Stand-in for the measurement SDK: records what it is given.
package com.google.android.gms.measurement.api;

import java.util.ArrayList;
import java.util.List;

public class AppMeasurementSdk {
    public final List<Object> listeners = new ArrayList<>();

    public synchronized void a(Object listener) {
        listeners.add(listener);
    }
}

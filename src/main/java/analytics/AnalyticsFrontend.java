/*
 * Keeps each logged event in memory, in call order, as one array of origin, name, params, both
 * flags and both times; appends are synchronized.
 */
package analytics;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsFrontend {
    public final List<Object[]> events = new ArrayList<>();

    public synchronized void logEvent(String origin, String name, Bundle params, boolean flagA, boolean flagB, long wallClockMs, long elapsedRealtimeMs) {
        events.add(new Object[]{origin, name, params, flagA, flagB, wallClockMs, elapsedRealtimeMs});
    }
}

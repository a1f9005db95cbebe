/*
 * Appends each recorded event to a public in-memory list, in call order; nothing is ever removed
 * here.
 */
package analytics;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class EventRecorder {
    // Each entry is {origin, params, name}.
    public final List<Object[]> events = new ArrayList<>();

    public void recordEvent(String origin, Bundle params, String name) {
        events.add(new Object[]{origin, params, name});
    }
}

package connector;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Keeps the logged events in order, each as {origin, name, params}.
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    public final List<Object[]> events = new ArrayList<>();

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        events.add(new Object[] {origin, name, params});
    }
}

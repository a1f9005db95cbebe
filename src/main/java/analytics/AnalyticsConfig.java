package analytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsConfig {
    // Keys are "flag" for the global value and "appId/flag" for one app.
    public final Map<String, Boolean> values = new HashMap<>();

    public boolean getBoolean(String appId, Flags.Flag flag) {
        Boolean v = appId == null ? null : values.get(appId + "/" + flag.name);
        if (v == null) {
            v = values.get(flag.name);
        }
        return v == null ? flag.defaultValue : v;
    }
}

package heartbeat;

import functions.Callback;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

// Remembers, per key, the UTC day a heartbeat was last sent.
public class HeartbeatStorage {
    public static final String GLOBAL = "fire-global";
    public final Store store = new Store();

    public static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public boolean shouldSendHeartbeat(String key, long nowMillis) {
        return !formatDate(nowMillis).equals(store.values.get(key));
    }

    // Changes are applied as edits on the stored key/day map.
    public static class Store {
        public final Map<String, String> values = new HashMap<>();

        public synchronized void update(Callback edit) {
            edit.invoke(values);
        }
    }
}

/*
 * Offers three channels, error, warning and verbose, each writing a message to the Android log
 * under tag "Analytics" at its own priority and keeping every line in its own list. The helpers
 * build a line as the message, a colon, then the comma-separated values.
 */
package analytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsLog {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static class Channel {
        public final int priority;
        public final List<String> lines = new ArrayList<>();

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            lines.add(message);
            Log.println(priority, "Analytics", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logPair(String message, Object a, Object b) {
            log(message + ": " + a + ", " + b);
        }

        /**
         * For example logTriple("size", 1, 2, 3) logs "size: 1, 2, 3".
         */
        public void logTriple(String message, Object a, Object b, Object c) {
            log(message + ": " + a + ", " + b + ", " + c);
        }
    }
}

/*
 * Converts a millisecond count by delegating to TimeUtil.toTimestamp.
 */
package mediautil;

public class MediaUtil {
    public static long msToUs(long ms) {
        return time.TimeUtil.toTimestamp(ms);
    }
}

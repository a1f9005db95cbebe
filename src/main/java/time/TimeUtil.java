package time;

public final class TimeUtil {
    // ms to µs.
    public static long toTimestamp(long ms) {
        return ms * 1000;
    }
}

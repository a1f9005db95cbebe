package time;

public final class TimeUtil {
    public static final String VERSION = "RTSP/1.0";

    // ms to µs.
    public static long toTimestamp(long ms) {
        return ms * 1000;
    }
}

package mediautil;

public class MediaUtil {
    public static long msToUs(long ms) {
        return ms * 1000;
    }
}

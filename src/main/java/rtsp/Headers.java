/*
 * Delegates header-name normalization to streaming.Headers.normalize and returns its result
 * unchanged.
 */
package rtsp;

public final class Headers {
    public static String normalizeName(String name) {
        return streaming.Headers.normalize(name);
    }
}

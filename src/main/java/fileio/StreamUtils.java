/*
 * Stream helpers: one reads a whole stream into a UTF-8 string, and the other closes a resource,
 * logging any close failure instead of throwing it.
 */
package fileio;

import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamUtils {
    /**
     * Reads 8 KB chunks until -1 and decodes once at the end, so characters split across chunks
     * stay intact; the stream is left open.
     */
    public static String readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * A null resource is skipped.
     */
    public static void closeQuietly(Closeable c, String message) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            Log.e("StreamUtils", message, e);
        }
    }
}

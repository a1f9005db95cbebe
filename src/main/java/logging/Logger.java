/*
 * Writes error-level Android log entries, either under this instance's tag or under a tag passed
 * to the static method.
 */
package logging;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void error(String message, Throwable cause) {
        error(tag, message, cause);
    }

    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}

/*
 * Process-wide logger reached through get(). Each method writes to the Android log only when the
 * shared level is at or below that message's priority. With the INFO default, debug messages are
 * dropped and error messages are written.
 */
package work;

import android.util.Log;

public class WorkLog {
    private static final WorkLog INSTANCE = new WorkLog();
    /**
     * Mutable and shared by every caller of get(); lowering it to Log.DEBUG lets debug output
     * through.
     */
    public int level = Log.INFO;

    public static WorkLog get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}

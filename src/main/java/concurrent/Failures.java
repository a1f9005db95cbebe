/*
 * Keeps every reported failure message in order and also writes it to Android's error log.
 */
package concurrent;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class Failures {
    public static final List<String> reported = new ArrayList<>();

    public static void report(String message) {
        reported.add(message);
        Log.e("Failures", message);
    }
}

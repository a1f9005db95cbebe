/*
 * Wraps an exception in a failed Result and hands it to the callback; CACHE is a raw, shared
 * static map.
 */
package reporting;

import callbacks.ResultCallback;
import core.Result;
import java.util.HashMap;

public class Reporter {
    public static final HashMap CACHE = new HashMap();

    public static void reportFailure(ResultCallback callback, Exception e) {
        callback.invoke(Result.failure(e));
    }
}

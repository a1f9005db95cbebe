/*
 * Offers a shared single-thread executor, running submitted tasks one at a time in order, and
 * forwards failures to Reporter.
 */
package calls;

import callbacks.ResultCallback;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallHelper {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void reportFailure(ResultCallback callback, Exception e) {
        reporting.Reporter.reportFailure(callback, e);
    }
}

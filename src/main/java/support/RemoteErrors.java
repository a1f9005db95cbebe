/*
 * Logs a failed remote call as a warning, together with its exception.
 */
package support;

import android.os.RemoteException;
import android.util.Log;

public final class RemoteErrors {
    public static void report(RemoteException e) {
        Log.w("RemoteErrors", "Remote call failed", e);
    }
}

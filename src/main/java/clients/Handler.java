/*
 * Callbacks for a connection that comes up, is suspended with a cause code, or ends with a result.
 */
package clients;

import android.os.Bundle;
import connectivity.ConnectionOutcome;

public interface Handler {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void setConnectionResult(ConnectionOutcome result);
}

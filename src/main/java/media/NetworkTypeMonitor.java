/*
 * Classifies the active network reported by ConnectivityManager as an int code, reading fresh
 * state on every call.
 */
package media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeMonitor {
    public final Context context;

    public NetworkTypeMonitor(Context context) {
        this.context = context;
    }

    // 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 7 ethernet, 8 other, 9 5G.
    @SuppressWarnings("deprecation")
    public int networkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing or disconnected network both count as
        // offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile networks are split by their TelephonyManager subtype code. Example:
                // subtype 13 gives 5, subtype 20 gives 9, and an unlisted subtype such as 3 falls
                // through to 4.
                switch (info.getSubtype()) {
                    case 1: case 2: case 4: case 7: case 11: case 16:
                        return 3;
                    case 13:
                        return 5;
                    case 20:
                        return 9;
                    default:
                        return 4;
                }
            default:
                // Any other connection type, such as Bluetooth or VPN, gives 8.
                return 8;
        }
    }
}

/*
 * Reads version numbers from the package manager. The services package's code is looked up afresh
 * on each call, while this app's code and name are cached under the instance lock on first
 * request. Both lookups share one helper that logs a missing package and returns null, so callers
 * get -1 or a null code rather than an exception.
 */
package messaging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

// Version facts about this app and the installed services package, read from the package manager.
public class AppMetadata {
    private final Context context;
    public String appVersionName;
    public String appVersionCode;

    public AppMetadata(Context context) {
        this.context = context;
    }

    public int getGmsVersionCode() {
        PackageInfo info = packageInfo("com.google.android.gms");
        return info == null ? -1 : info.versionCode;
    }

    public synchronized String getAppVersionCode() {
        // If the lookup failed the code is still null, so the next call tries again.
        if (appVersionCode == null) populateAppVersionInfo();
        return appVersionCode;
    }

    public synchronized void populateAppVersionInfo() {
        PackageInfo info = packageInfo(context.getPackageName());
        if (info != null) {
            appVersionCode = Integer.toString(info.versionCode);
            appVersionName = info.versionName;
        }
    }

    private PackageInfo packageInfo(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("FirebaseMessaging", "Failed to find package " + e);
            return null;
        }
    }
}

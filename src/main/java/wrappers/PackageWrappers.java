/*
 * Wraps a context's PackageManager so that package info is looked up with the flags given before
 * the package name.
 */
package wrappers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageWrappers {
    public static Wrapper packageManager(Context context) {
        return new Wrapper(context.getPackageManager());
    }

    public static class Wrapper {
        private final PackageManager pm;

        Wrapper(PackageManager pm) {
            this.pm = pm;
        }

        public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
            // The arguments are put back into PackageManager's order of name, then flags. An
            // unknown package surfaces as NameNotFoundException.
            return pm.getPackageInfo(packageName, flags);
        }
    }
}

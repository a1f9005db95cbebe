/*
 * A PlatformBase that keeps the application context given at construction and returns that same
 * context.
 */
package platform;

import android.content.Context;

public class AndroidPlatformBase extends PlatformBase {
    private final Context applicationContext;

    public AndroidPlatformBase(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}

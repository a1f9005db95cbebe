package app;

import adsutil.Analytics;
import android.app.Application;
import app.sdk.support.AppServices;
import com.cadsonbd.safedrivebd_lite.R;
import platform.AndroidPlatformBase;
import platform.PlatformBase;

// The app's start: installs the platform and the app-wide services that the jobs read.
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PlatformBase.current = new AndroidPlatformBase(this);
        AppServices.instance = new AppServices(new Analytics(),
                new AppServices.Settings(getString(R.string.no_ads_fallback_event)));
    }
}

/*
 * Holds analytics and settings in final fields behind a static instance field that stays null
 * until assigned; Settings carries one event name.
 */
package app.sdk.support;

import adsutil.Analytics;

// Process-wide services, set up when the app starts.
public class AppServices {
    public static AppServices instance;
    public final Analytics analytics;
    public final Settings settings;

    public AppServices(Analytics analytics, Settings settings) {
        this.analytics = analytics;
        this.settings = settings;
    }

    public static class Settings {
        public final String eventName;

        public Settings(String eventName) {
            this.eventName = eventName;
        }
    }
}

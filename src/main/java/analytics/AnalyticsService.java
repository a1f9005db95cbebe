/*
 * Bundles an analytics log, prefs, config, recorder and utils with a fixed app identity; utils is
 * built on the same prefs object, which declaration order sets first. The static checks throw
 * IllegalStateException such as "Logger not created" when given null and return otherwise.
 */
package analytics;

public class AnalyticsService {
    public AnalyticsLog log = new AnalyticsLog();
    public AnalyticsPrefs prefs = new AnalyticsPrefs();
    public AnalyticsConfig config = new AnalyticsConfig();
    public AnalyticsUtils utils = new AnalyticsUtils(prefs);
    public EventRecorder recorder = new EventRecorder();
    private final Identity identity;

    public AnalyticsService(String appId) {
        identity = new Identity(appId);
    }

    public Identity identity() {
        return identity;
    }

    public static void checkLogger(AnalyticsLog log) {
        check(log, "Logger");
    }

    public static void checkInitialized(Object component) {
        check(component, "Component");
    }

    public static void checkActive(EventRecorder recorder) {
        check(recorder, "Recorder");
    }

    /**
     * Shared by all three checks; the label only changes the message.
     */
    private static void check(Object o, String what) {
        if (o == null) {
            throw new IllegalStateException(what + " not created");
        }
    }

    public static class Identity {
        private final String appId;

        public Identity(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}

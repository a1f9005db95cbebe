/*
 * Defines named boolean flags with defaults; AnalyticsConfig looks each up per app, then globally,
 * before falling back to the default.
 */
package analytics;

public final class Flags {
    public static final Flag DEEP_LINK_CAMPAIGN = new Flag("deep_link_campaign", false);

    public static final class Flag {
        public final String name;
        public final boolean defaultValue;

        public Flag(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}

/*
 * Holds the FirebaseAnalytics instance passed to its constructor, in a public field.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsPlugin {
    public FirebaseAnalytics analytics;

    public AnalyticsPlugin(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }
}

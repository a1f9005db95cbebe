/*
 * Helpers for deep links and campaign tags: a link counts as valid when it parses as a URI with a
 * scheme, campaign query parameters are copied from a URI into a Bundle, and saved links go into
 * the shared prefs.
 */
package analytics;

import android.net.Uri;
import android.os.Bundle;
import java.net.URI;
import java.net.URISyntaxException;

public class AnalyticsUtils {
    private static final String[] CAMPAIGN_KEYS = {"utm_source", "utm_medium", "utm_campaign", "utm_term",
            "utm_content", "utm_id", "gclid", "gbraid", "gad_source"};
    public final AnalyticsPrefs prefs;

    public AnalyticsUtils(AnalyticsPrefs prefs) {
        this.prefs = prefs;
    }

    public static boolean isCampaignAllowed(String appId) {
        return appId != null && !appId.isEmpty();
    }

    public boolean isValidDeepLink(String link) {
        if (link == null || link.isEmpty()) {
            return false;
        }
        try {
            return new URI(link).getScheme() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    // With overwrite false, values already in the bundle are kept.
    public void addCampaignParameters(Bundle bundle, Uri uri, boolean overwrite) {
        // Opaque URIs such as "mailto:x" are skipped, since Android's getQueryParameter throws on
        // them.
        if (!uri.isHierarchical()) {
            return;
        }
        for (String key : CAMPAIGN_KEYS) {
            String v = uri.getQueryParameter(key);
            // A parameter that is absent or empty in the URI never replaces or adds a bundle
            // entry.
            if (v != null && !v.isEmpty() && (overwrite || !bundle.containsKey(key))) {
                bundle.putString(key, v);
            }
        }
    }

    public void saveDeepLink(String link, double timestamp) {
        prefs.deepLink = link;
        prefs.deepLinkTimestamp = timestamp;
    }
}

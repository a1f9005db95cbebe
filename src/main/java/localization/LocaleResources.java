/*
 * Holds a context and turns tags such as en_US into Locale objects, swapping underscores for
 * hyphens first.
 */
package localization;

import android.content.Context;
import java.util.Locale;

public class LocaleResources {
    public final Context context;

    public LocaleResources(Context context) {
        this.context = context;
    }

    public static Locale parseLocale(String tag) {
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}

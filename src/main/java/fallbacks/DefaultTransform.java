/*
 * A SettingsTransform that ignores both the source and the JSON; it returns Settings built from 0,
 * its variant and a new empty JSONObject.
 */
package fallbacks;

import app.delegate.Settings;
import app.delegate.SettingsTransform;
import org.json.JSONObject;
import platform.SettingsSource;

public class DefaultTransform implements SettingsTransform {
    public final int variant;

    public DefaultTransform(int variant) {
        this.variant = variant;
    }

    @Override
    public Settings parse(SettingsSource source, JSONObject json) {
        return new Settings(0, variant, new JSONObject());
    }
}

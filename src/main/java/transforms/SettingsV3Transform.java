/*
 * Builds Settings from JSON. It reads the required integer settings_version, pairs it with this
 * transform's variant and keeps the whole object; a missing or non-numeric version throws
 * JSONException.
 */
package transforms;

import app.delegate.Settings;
import app.delegate.SettingsTransform;
import org.json.JSONException;
import org.json.JSONObject;
import platform.SettingsSource;

public class SettingsV3Transform implements SettingsTransform {
    public final int variant;

    public SettingsV3Transform(int variant) {
        this.variant = variant;
    }

    @Override
    public Settings parse(SettingsSource source, JSONObject json) throws JSONException {
        return new Settings(json.getInt("settings_version"), variant, json);
    }
}

/*
 * Turns a JSON object from a settings source into Settings, possibly throwing JSONException.
 */
package app.delegate;

import org.json.JSONException;
import org.json.JSONObject;
import platform.SettingsSource;

public interface SettingsTransform {
    Settings parse(SettingsSource source, JSONObject json) throws JSONException;
}

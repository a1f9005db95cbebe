/*
 * Holds, in final fields, a settings version, a variant and the JSON object of values.
 */
package app.delegate;

import org.json.JSONObject;

public class Settings {
    public final int version;
    public final int variant;
    public final JSONObject values;

    public Settings(int version, int variant, JSONObject values) {
        this.version = version;
        this.variant = variant;
        this.values = values;
    }
}

/*
 * Holds two JSON objects, configs and personalizationMetadata, side by side; it keeps the
 * references it is given and parses nothing.
 */
package config;

import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject configs;
    public final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configs, JSONObject personalizationMetadata) {
        this.configs = configs;
        this.personalizationMetadata = personalizationMetadata;
    }
}

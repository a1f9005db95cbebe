/*
 * A map of option names to values that keeps insertion order; create returns an empty bundle.
 */
package camera;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBundle {
    public final Map<String, Object> options = new LinkedHashMap<>();

    public static OptionsBundle create() {
        return new OptionsBundle();
    }
}

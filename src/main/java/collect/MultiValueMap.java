/*
 * An insertion-ordered map from strings to value lists; create returns an empty one.
 */
package collect;

import java.util.LinkedHashMap;

public class MultiValueMap extends LinkedHashMap<String, ValueList<String>> {
    public static MultiValueMap create() {
        return new MultiValueMap();
    }
}

/*
 * toReadOnlyMap gives the shared empty map for empty input, otherwise a read-only,
 * insertion-ordered snapshot.
 */
package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapCopies {
    public static Map<Object, Object> toReadOnlyMap(Map<?, ?> map) {
        return map.isEmpty() ? EmptyMaps.EMPTY : Collections.unmodifiableMap(new LinkedHashMap<Object, Object>(map));
    }
}

/*
 * Collects key-value pairs in insertion order and turns them into a FixedMap, deciding only at
 * build time how repeated keys are treated.
 */
package mediasource;

import collect.FixedMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MapBuilder {
    private final List<Object[]> entries = new ArrayList<>();

    public MapBuilder put(Object key, Object value) {
        entries.add(new Object[]{key, value});
        return this;
    }

    // In insertion order; with rejectDuplicates a key put twice fails, otherwise the last value wins.
    public FixedMap build(boolean rejectDuplicates) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (Object[] entry : entries) {
            // A repeat is detected through put's return value, so it is caught only when the
            // earlier value was non-null. Example: a,1 then a,2 without rejection gives a=2, and
            // the key keeps its first position.
            if (map.put(entry[0], entry[1]) != null && rejectDuplicates) {
                throw new IllegalArgumentException("Multiple entries with same key: " + entry[0]);
            }
        }
        return new FixedMap(map);
    }
}

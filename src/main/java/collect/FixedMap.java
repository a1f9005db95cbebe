/*
 * Wraps a LinkedHashMap as a read-only map. Lookups go straight to that map, and entrySet is a
 * read-only view, so iteration keeps insertion order.
 */
package collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import mediasource.MapBuilder;

// An immutable insertion-ordered map.
public class FixedMap extends AbstractMap<Object, Object> {
    /**
     * EMPTY wraps an empty map and is shared.
     */
    public static final FixedMap EMPTY = new FixedMap(new LinkedHashMap<>());
    private final Map<Object, Object> entries;

    public FixedMap(LinkedHashMap<Object, Object> entries) {
        // The map passed in is kept, not copied, so any later change made to it shows through.
        this.entries = entries;
    }

    /**
     * Each call returns a new MapBuilder.
     */
    public static MapBuilder builder() {
        return new MapBuilder();
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.unmodifiableMap(entries).entrySet();
    }
}

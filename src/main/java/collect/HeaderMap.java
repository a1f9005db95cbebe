/*
 * Copies each header's values into an immutable StringList at construction, keeping the headers in
 * insertion order.
 */
package collect;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

// An insertion-ordered snapshot of header names and their values.
public class HeaderMap {
    public final Map<String, StringList<String>> map = new LinkedHashMap<>();

    public HeaderMap(Map<String, ? extends Collection<String>> entries) {
        // A null source leaves the map empty.
        if (entries == null) return;
        for (Map.Entry<String, ? extends Collection<String>> e : entries.entrySet()) {
            map.put(e.getKey(), StringList.copyOf(e.getValue()));
        }
    }

    public StringList getValues(String name) {
        StringList values = map.get(name);
        // An unknown name gives the shared empty list rather than null.
        return values != null ? values : StringList.EMPTY;
    }
}

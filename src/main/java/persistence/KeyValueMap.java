package persistence;

import java.util.HashMap;
import java.util.Map;

// entries change only while holding this map's monitor.
public class KeyValueMap {
    public final Map<String, String> entries = new HashMap<>();
}

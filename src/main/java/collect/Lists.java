package collect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Lists {
    // Builds a map from pairCount alternating keys and values.
    public static Map toMap(int pairCount, Object[] keysAndValues, Object unused) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairCount; i++) map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return map;
    }
}

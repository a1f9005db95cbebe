// Stand-in for the Kotlin mutable-map cast helper: returns its argument as a Map.
package kotlin.jvm.internal;

import java.util.Map;

public class y_2 {
    @SuppressWarnings("rawtypes")
    public static Map c(Object map) {
        return (Map) map;
    }
}

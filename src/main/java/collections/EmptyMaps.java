/*
 * One shared, immutable empty map for callers to reuse.
 */
package collections;

import java.util.Collections;
import java.util.Map;

public class EmptyMaps {
    public static final Map<Object, Object> EMPTY = Collections.emptyMap();
}

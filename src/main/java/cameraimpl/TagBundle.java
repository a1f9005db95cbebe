/*
 * A mutable map of tag names to values that keeps no ordering.
 */
package cameraimpl;

import java.util.HashMap;
import java.util.Map;

public class TagBundle {
    public final Map<String, Object> tags = new HashMap<>();
}

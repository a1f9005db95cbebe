/*
 * Returns an immutable one-element list that holds the given item.
 */
package util;

import java.util.Collections;
import java.util.List;

public class Lists {
    public static List<Object> of(Object item) {
        return Collections.singletonList(item);
    }
}

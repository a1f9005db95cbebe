/*
 * find returns the first quirk whose runtime class is exactly the type, so subclasses never match;
 * null if none does. get only delegates to find.
 */
package quirks;

import java.util.Arrays;
import java.util.List;

public class QuirkSet {
    private final List<Object> quirks;

    public QuirkSet(Object... quirks) {
        this.quirks = Arrays.asList(quirks);
    }

    public Object find(Class<?> type) {
        for (Object quirk : quirks) if (quirk.getClass() == type) return quirk;
        return null;
    }

    public Object get(Class<?> type) {
        return find(type);
    }
}

package camera;

import java.util.List;

public class QuirkSet {
    public final List<Object> quirks;

    public QuirkSet(List<Object> quirks) {
        this.quirks = quirks;
    }

    public Object get(Class<?> type) {
        for (Object q : quirks) {
            if (type.isInstance(q)) {
                return q;
            }
        }
        return null;
    }
}

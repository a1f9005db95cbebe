package collect;

import java.util.AbstractList;

// An immutable list of any elements.
public class Tracks extends AbstractList<Object> {
    public static final Tracks EMPTY = new Tracks(new Object[0]);
    private final Object[] items;

    Tracks(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

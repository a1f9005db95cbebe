/*
 * Walks a fixed list by index, from 0 up to the size given at creation.
 */
package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FixedListIterator implements Iterator<Object> {
    private final FixedList list;
    private final int size;
    private int index;

    public FixedListIterator(FixedList list, int size) {
        this.list = list;
        // The size is captured once, so the walk does not read the list's size again.
        this.size = size;
    }

    public boolean hasNext() {
        return index < size;
    }

    public Object next() {
        // Past the end, next throws NoSuchElementException, as the Iterator contract requires.
        if (index >= size) throw new NoSuchElementException();
        return list.get(index++);
    }
}

package collect;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

// An immutable list: AbstractList refuses every change.
public abstract class FixedList extends AbstractList<Object> implements RandomAccess {
    @Override
    public Iterator<Object> iterator() {
        return new FixedListIterator(this, size());
    }
}

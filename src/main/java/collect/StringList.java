/*
 * Wraps a private ArrayList and supports only one kind of change, add: growable lists accept it
 * and the others throw. set and remove keep AbstractList's default of throwing, so even a growable
 * list can only grow.
 */
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

// withCapacity gives a growable list; copyOf and EMPTY are immutable.
public class StringList<E> extends AbstractList<E> implements ValueList<E>, RandomAccess {
    /**
     * EMPTY is one shared list of size zero that cannot grow.
     */
    public static final StringList EMPTY = new StringList<>(new ArrayList<>(0), false);
    private final ArrayList<E> items;
    private final boolean growable;

    private StringList(ArrayList<E> items, boolean growable) {
        this.items = items;
        this.growable = growable;
    }

    public static <E> StringList<E> withCapacity(int capacity) {
        return new StringList<>(new ArrayList<>(capacity), true);
    }

    public static <E> StringList<E> copyOf(Collection<? extends E> source) {
        // copyOf copies the source, so later changes to the source do not reach this list.
        return new StringList<>(new ArrayList<>(source), false);
    }

    @Override
    public E get(int i) {
        return items.get(i);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int i, E e) {
        if (!growable) {
            throw new UnsupportedOperationException();
        }
        items.add(i, e);
        // Incrementing modCount lets AbstractList iterators detect an add made during iteration.
        modCount++;
    }
}

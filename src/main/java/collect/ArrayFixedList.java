/*
 * A fixed list backed by a private copy of the given array.
 */
package collect;

public class ArrayFixedList extends FixedList {
    /**
     * EMPTY is one shared list of size zero.
     */
    public static final ArrayFixedList EMPTY = new ArrayFixedList(new Object[0]);
    private final Object[] elements;

    public ArrayFixedList(Object[] elements) {
        // Because the array is cloned, later changes to the caller's array do not show through.
        this.elements = elements.clone();
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}

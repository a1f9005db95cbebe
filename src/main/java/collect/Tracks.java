package collect;

// An immutable list of any elements.
public class Tracks extends ArrayFixedList {
    public static final Tracks EMPTY = new Tracks(new Object[0]);

    Tracks(Object[] items) {
        super(items);
    }
}

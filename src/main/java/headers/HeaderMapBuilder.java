package headers;

// entries (a collect.MultiValueMap) stays null until the first header is added.
public class HeaderMapBuilder {
    public final int capacity;
    public final boolean sorted;
    public Object entries;

    public HeaderMapBuilder(int capacity, boolean sorted) {
        this.capacity = capacity;
        this.sorted = sorted;
    }
}

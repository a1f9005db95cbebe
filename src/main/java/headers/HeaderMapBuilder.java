package headers;

// entries (a collect.MultiValueMap) stays null until the first header is added.
public class HeaderMapBuilder {
    public Object entries;

    public HeaderMapBuilder(int capacity, boolean sorted) {
    }
}

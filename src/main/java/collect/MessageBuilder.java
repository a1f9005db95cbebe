package collect;

import java.util.ArrayList;

// Collects elements (message lines or others) in order; build() freezes them.
public class MessageBuilder {
    private final ArrayList<Object> items;

    public MessageBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public MessageBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public MessageBuilder appendLine(String line) {
        return add(line);
    }

    public Tracks build() {
        return new Tracks(items.toArray());
    }
}

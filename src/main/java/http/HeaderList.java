/*
 * Read-only header list: the constructor copies its input, lookups scan from the end, and
 * newBuilder hands a copy to a builder, so edits produce a new list.
 */
package http;

import headers.HeaderListBuilder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import pairs.ValuePair;

// Ordered (name, value) pairs, stored flat as name, value, name, value...
public class HeaderList implements Iterable<ValuePair> {
    private final List<String> namesAndValues;

    public HeaderList(List<String> namesAndValues) {
        this.namesAndValues = new ArrayList<>(namesAndValues);
    }

    // The last value for name, ignoring case, or null.
    public String get(String name) {
        // Starts at size minus 2, the last name slot, and steps by 2 so only names are compared.
        // Example: for a,1,A,2, get("a") returns 2.
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) return namesAndValues.get(i + 1);
        }
        return null;
    }

    /**
     * Counts pairs rather than strings, so six stored strings give 3.
     */
    public int size() {
        return namesAndValues.size() / 2;
    }

    public HeaderListBuilder newBuilder() {
        return new HeaderListBuilder(namesAndValues);
    }

    @Override
    public Iterator<ValuePair> iterator() {
        List<ValuePair> pairs = new ArrayList<>();
        // Builds new ValuePair objects on every call; the list must have even length, since each
        // name is read together with the slot after it.
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            pairs.add(new ValuePair(namesAndValues.get(i), namesAndValues.get(i + 1)));
        }
        return pairs.iterator();
    }
}

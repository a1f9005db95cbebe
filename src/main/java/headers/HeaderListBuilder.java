/*
 * Mutable builder for HeaderList; it copies the list it starts from, so adding headers never
 * changes that list.
 */
package headers;

import http.HeaderList;
import java.util.ArrayList;
import java.util.List;

public class HeaderListBuilder {
    final List<String> namesAndValues;

    public HeaderListBuilder(List<String> namesAndValues) {
        this.namesAndValues = new ArrayList<>(namesAndValues);
    }

    /**
     * Appends the name and then the value, which keeps the flat pairing; returns this so calls can
     * be chained.
     */
    public HeaderListBuilder add(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
        return this;
    }

    public HeaderList build() {
        return new HeaderList(namesAndValues);
    }
}

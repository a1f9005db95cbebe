package shared;

import collections.EmptyMaps;
import headers.HeaderListBuilder;
import java.util.Collections;

// With defaults: GET, no headers, no tags; without, the caller fills every field.
public class RequestBuilder {
    public Object url;
    public Object method;
    public Object headers;
    public Object body;
    public Object tags;

    public RequestBuilder(boolean defaults) {
        if (defaults) {
            method = "GET";
            headers = new HeaderListBuilder(Collections.emptyList());
            tags = EmptyMaps.EMPTY;
        }
    }
}

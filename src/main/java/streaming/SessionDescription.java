package streaming;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Session-level a= attributes, and per m= line its own map (key "m" holds the media line).
public class SessionDescription {
    public String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Map<String, String>> media = new ArrayList<>();
}

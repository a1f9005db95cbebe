/*
 * A read-only view of a message's headers, keyed by canonical names. normalize maps known names to
 * their standard spelling, and get returns the first value stored under that spelling.
 */
package streaming;

import app.dispatch2.MultiHandler;
import collect.HeaderMap;
import collect.StringList;
import headers.HeaderMapBuilder;
import java.util.Collection;
import java.util.Map;

public class Headers {
    /**
     * The standard RTSP header spellings, 34 in all; normalize matches against them without regard
     * to case.
     */
    private static final String[] NAMES = {"Accept", "Accept-Encoding", "Accept-Language", "Allow",
            "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection", "Content-Base",
            "Content-Encoding", "Content-Language", "Content-Length", "Content-Location", "Content-Type",
            "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require", "Public",
            "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported", "Timestamp",
            "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    public final HeaderMap map;

    @SuppressWarnings("unchecked")
    public Headers(MultiHandler handler) {
        // Takes the entries map of the builder held in handler.value; the cast requires handler to
        // hold a HeaderMapBuilder.
        map = new HeaderMap((Map<String, ? extends Collection<String>>) ((HeaderMapBuilder) handler.value).entries);
    }

    // Known names get their standard spelling whatever their case; others come back unchanged.
    public static String normalize(String name) {
        // Linear scan in table order; for example, "cseq" returns "CSeq" and "x-custom" is
        // returned as given.
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) return known;
        }
        return name;
    }

    // The first value of the name, or null.
    public String get(String name) {
        // Looks up the normalized name, so get("cseq") finds values stored under "CSeq" as long as
        // keys were stored in that form.
        StringList values = map.getValues(normalize(name));
        // An empty value list gives null rather than an exception.
        return values.isEmpty() ? null : (String) values.get(0);
    }
}

/*
 * Parses SDP text line by line into a SessionDescription. Each nonempty line must have the form
 * x=value, and the first line must start with v=. s= sets the session name, each m= opens a new
 * attribute map that is appended to media, and every a= line goes into the current map, which is
 * the session map until the first m= line.
 */
package streaming;

import java.util.LinkedHashMap;
import java.util.Map;
import parsing.ParseException;

public final class SdpParser {
    public static SessionDescription parse(String text) {
        SessionDescription sdp = new SessionDescription();
        Map<String, String> attributes = sdp.attributes;
        String[] lines = text.split("\r?\n");
        if (!lines[0].startsWith("v=")) throw ParseException.create("SDP must start with v=", null);
        for (String line : lines) {
            if (line.isEmpty()) continue;
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParseException.create("Malformed SDP line " + line, null);
            }
            String value = line.substring(2);
            switch (line.charAt(0)) {
                case 's': sdp.name = value; break;
                case 'm':
                    attributes = new LinkedHashMap<>();
                    attributes.put("m", value);
                    sdp.media.add(attributes);
                    break;
                case 'a':
                    int colon = value.indexOf(':');
                    // a=rtpmap:96 H264/90000 stores key rtpmap with value 96 H264/90000, and
                    // a=recvonly stores key recvonly with an empty value; a repeated key
                    // overwrites the earlier value in the same map.
                    attributes.put(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
                    break;
                default: break;
            }
        }
        return sdp;
    }
}

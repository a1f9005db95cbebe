/*
 * Static helpers for RTSP text: patterns for status and request lines, the CRLF separator, the
 * mapping between method names and codes, parsers for Public, Session and WWW-Authenticate values,
 * and handling of user info in URIs.
 */
package streaming;

import android.net.Uri;
import com.google.android.gms.internal.ads.rx0;
import com.google.android.gms.internal.ads.yl_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import parsing.ParseException;

public final class RtspUtil {
    /**
     * Group 1 is the three-digit status code, and group 2 is the reason phrase.
     */
    public static final Pattern RESPONSE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d{3}) (.*)");
    /**
     * Group 1 is the method, in uppercase letters and underscores, and group 2 is the request URI.
     */
    public static final Pattern REQUEST_PATTERN = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final String SEPARATOR = "\r\n";
    /**
     * Used when a Session header carries no timeout.
     */
    public static final long DEFAULT_SESSION_TIMEOUT_MS = 60000;
    /**
     * A param is name=value, where the value is either quoted (group 2, quotes stripped) or runs
     * up to the next comma or whitespace (group 3).
     */
    private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");
    // Method codes are the positions in this table, from 1.
    private static final List<String> METHODS = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER",
            "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");

    public static String methodName(int method) {
        // Codes outside 1 to 12 throw; for example, 4 gives OPTIONS and 12 gives TEARDOWN.
        if (method < 1 || method > METHODS.size()) throw new IllegalArgumentException("method " + method);
        return METHODS.get(method - 1);
    }

    public static int checkMethod(String name) {
        // indexOf returns -1 for an unknown name, so a code of 0 means not found; the match is
        // case-sensitive.
        int code = METHODS.indexOf(name) + 1;
        if (code == 0) throw new IllegalArgumentException("Unknown method " + name);
        return code;
    }

    // The codes of the known methods in a Public value; null gives an empty list.
    public static List<Integer> parseMethods(String header) {
        List<Integer> codes = new ArrayList<>();
        if (header == null) return codes;
        for (String name : header.split(",")) {
            // Names are trimmed, and unknown ones are skipped rather than thrown, unlike
            // checkMethod: "OPTIONS, PLAY, FOO" gives [4, 6].
            int code = METHODS.indexOf(name.trim()) + 1;
            if (code > 0) codes.add(code);
        }
        return codes;
    }

    // "id;timeout=60" gives (id, 60000); without a timeout, 60 s.
    public static rx0 parseSession(String header) {
        String[] parts = header.split(";");
        // The id is the text before the first ';'.
        String id = parts[0].trim();
        // A value that is blank before the first ';' is rejected.
        if (id.isEmpty()) throw ParseException.create("Empty session id: " + header, null);
        long timeoutMs = DEFAULT_SESSION_TIMEOUT_MS;
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            // Seconds become milliseconds: "timeout=30" gives 30000. A non-numeric timeout throws
            // NumberFormatException, not ParseException.
            if (p.startsWith("timeout=")) timeoutMs = Long.parseLong(p.substring(8).trim()) * 1000;
        }
        return new rx0(id, timeoutMs);
    }

    // scheme 1 is Basic, 2 is Digest.
    public static AuthChallenge parseChallenge(String header) {
        String h = header.trim();
        int space = h.indexOf(' ');
        // Without a space the whole value is the scheme, and no params are read.
        String scheme = space < 0 ? h : h.substring(0, space);
        // Matched without regard to case; any other scheme gets 0 and is rejected below.
        int code = scheme.equalsIgnoreCase("Basic") ? 1 : scheme.equalsIgnoreCase("Digest") ? 2 : 0;
        AuthChallenge challenge = new AuthChallenge(code);
        Matcher m = PARAM.matcher(space < 0 ? "" : h.substring(space));
        while (m.find()) {
            // The quoted form wins; otherwise the unquoted value is used.
            String value = m.group(2) != null ? m.group(2) : m.group(3);
            switch (m.group(1).toLowerCase()) {
                case "realm": challenge.realm = value; break;
                case "nonce": challenge.nonce = value; break;
                case "opaque": challenge.opaque = value; break;
                default: break;
            }
        }
        // Both schemes need a realm, and Digest also needs a nonce: Digest realm="r" with no nonce
        // fails.
        if (code == 0 || challenge.realm == null || (code == 2 && challenge.nonce == null)) {
            throw ParseException.create("Invalid WWW-Authenticate header " + header, null);
        }
        return challenge;
    }

    // The URI as sent on a request line: without user info.
    public static Uri requestUri(Uri uri) {
        // Returned unchanged when there is no user info.
        if (uri.getUserInfo() == null) return uri;
        return uri.buildUpon().encodedAuthority(uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort())).build();
    }

    // The credentials in the URI's user info, or null.
    public static yl_2 parseAddress(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null) return null;
        int colon = info.indexOf(':');
        // Without a colon the whole user info is the first part and the second is empty; "u:p:q"
        // splits at the first colon into u and p:q.
        return colon < 0 ? new yl_2(info, "") : new yl_2(info.substring(0, colon), info.substring(colon + 1));
    }
}

/*
 * Parses the start of an RTSP Range header in normal play time into milliseconds.
 */
package streaming;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import parsing.ParseException;

// An npt range; start in ms.
public class NptRange {
    public static final NptRange DEFAULT = new NptRange(0);
    /**
     * Group 1 is the start, up to the first hyphen; the end in group 2 is matched but not kept.
     */
    private static final Pattern NPT = Pattern.compile("npt=([^-]+)-(.*)");
    public final long start;

    public NptRange(long start) {
        this.start = start;
    }

    // "npt=10.5-20" gives start 10500; "npt=now-" and "npt=0:01:02.5-" are read too.
    public static NptRange parse(String header) {
        Matcher m = NPT.matcher(header.trim());
        if (!m.matches()) throw ParseException.create("Invalid range " + header, null);
        String start = m.group(1).trim();
        // "now" maps to the shared DEFAULT, whose start is 0.
        if (start.equals("now")) return DEFAULT;
        try {
            double seconds = 0;
            // Each colon field multiplies the running total by 60: 0:01:02.5 gives (0*60+1)*60+2.5
            // = 62.5 s, rounded to 62500 ms.
            for (String part : start.split(":")) seconds = seconds * 60 + Double.parseDouble(part);
            return new NptRange(Math.round(seconds * 1000));
        } catch (NumberFormatException e) {
            throw ParseException.create("Invalid range " + header, e);
        }
    }
}

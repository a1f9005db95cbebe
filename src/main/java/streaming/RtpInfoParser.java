/*
 * Parses an RTSP RTP-Info header into a list of per-track entries and throws ParseException on any
 * malformed item.
 */
package streaming;

import android.net.Uri;
import collect.MessageBuilder;
import collect.Tracks;
import parsing.ParseException;

public final class RtpInfoParser {
    /**
     * One track's resolved URI and RTP timestamp, with -1 when the rtptime attribute is missing.
     */
    public static final class Entry {
        public final Uri uri;
        public final long rtpTime;

        public Entry(Uri uri, long rtpTime) {
            this.uri = uri;
            this.rtpTime = rtpTime;
        }
    }

    // "url=trackID=1;seq=5;rtptime=90, url=..." gives one Entry per track (-1 for an absent number).
    public static Tracks parse(Uri base, String header) {
        MessageBuilder tracks = new MessageBuilder(2);
        // An empty header yields one empty item, which then fails the '=' check below.
        for (String item : header.split(",")) {
            String url = null;
            long rtpTime = -1;
            for (String attribute : item.split(";")) {
                int eq = attribute.indexOf('=');
                // Every attribute needs an '='; a bare token such as "seq" fails the whole header.
                if (eq < 0) throw ParseException.create("Invalid RTP-Info " + header, null);
                String key = attribute.substring(0, eq).trim();
                String value = attribute.substring(eq + 1).trim();
                try {
                    // seq is parsed only to check that it is a number; its value is not kept in
                    // the Entry.
                    if (key.equals("url")) url = value;
                    else if (key.equals("seq")) Long.parseLong(value);
                    else if (key.equals("rtptime")) rtpTime = Long.parseLong(value);
                } catch (NumberFormatException e) {
                    throw ParseException.create("Invalid RTP-Info " + header, e);
                }
            }
            // Each item needs a url, so an item with only seq and rtptime is rejected.
            if (url == null) throw ParseException.create("RTP-Info without url " + header, null);
            tracks.add(new Entry(resolve(base, url), rtpTime));
        }
        return tracks.build();
    }

    private static Uri resolve(Uri base, String url) {
        // Any url containing "://" is taken as absolute and used as is.
        if (url.contains("://")) return Uri.parse(url);
        String b = base.toString();
        return Uri.parse(b.endsWith("/") ? b + url : b + "/" + url);
    }
}

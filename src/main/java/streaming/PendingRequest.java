/*
 * An immutable bundle for one request: its RtspUtil method code, the URI, extra headers supplied
 * by the caller and the built request headers.
 */
package streaming;

import android.net.Uri;
import java.util.Map;

public class PendingRequest {
    public final int method;
    public final Uri uri;
    public final Map extraHeaders;
    public final Headers requestHeaders;

    public PendingRequest(int method, Uri uri, Map extraHeaders, Headers requestHeaders) {
        this.method = method;
        this.uri = uri;
        this.extraHeaders = extraHeaders;
        this.requestHeaders = requestHeaders;
    }
}

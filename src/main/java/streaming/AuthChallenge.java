/*
 * parseChallenge in RtspUtil fills realm, nonce and opaque; authorization then builds the
 * Authorization header value from the credentials, the request method and the URI.
 */
package streaming;

import android.net.Uri;
import com.google.android.gms.internal.ads.yl_2;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

// One WWW-Authenticate challenge; scheme 1 Basic, 2 Digest (RFC 2617).
public class AuthChallenge {
    public final int scheme;
    public String realm;
    public String nonce;
    public String opaque;

    public AuthChallenge(int scheme) {
        this.scheme = scheme;
    }

    /**
     * Scheme 1 gives Basic with the base64 of a and b joined by a colon in UTF-8; any other
     * scheme, including 0, is answered as Digest.
     */
    public String authorization(yl_2 credentials, String method, Uri uri) {
        if (scheme == 1) {
            return "Basic " + Base64.getEncoder().encodeToString(
                    (credentials.a + ":" + credentials.b).getBytes(StandardCharsets.UTF_8));
        }
        // HA1 hashes a, realm and b joined by colons; the response then hashes HA1, the nonce and
        // the hash of method and URI, with no qop or cnonce.
        String ha1 = md5(credentials.a + ":" + realm + ":" + credentials.b);
        String response = md5(ha1 + ":" + nonce + ":" + md5(method + ":" + uri));
        // The opaque value is echoed only when the challenge carried one.
        return "Digest username=\"" + credentials.a + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                + "\", uri=\"" + uri + "\", response=\"" + response + "\""
                + (opaque == null ? "" : ", opaque=\"" + opaque + "\"");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads back to 32 hex digits; a digest
            // whose first byte is 0x0f would otherwise print only 31.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}

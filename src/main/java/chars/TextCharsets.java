/*
 * Exposes the standard UTF-8 charset as one shared constant.
 */
package chars;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextCharsets {
    public static final Charset utf8 = StandardCharsets.UTF_8;
}

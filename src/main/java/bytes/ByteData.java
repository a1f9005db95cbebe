/*
 * Immutable byte holder: the constructor copies the array, and utf8() decodes it as UTF-8.
 */
package bytes;

import java.nio.charset.StandardCharsets;

public final class ByteData {
    private final byte[] data;

    public ByteData(byte[] data) {
        this.data = data.clone();
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }
}

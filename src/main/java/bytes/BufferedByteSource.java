/*
 * Reads fixed-size chunks from an InputStreamSource: readInt() takes four bytes as an int, and
 * readBytes() wraps count bytes in ByteData. Both loop until every byte arrives, since a single
 * read may return fewer.
 */
package bytes;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BufferedByteSource implements Closeable {
    private final InputStreamSource source;

    public BufferedByteSource(InputStreamSource source) {
        this.source = source;
    }

    public int readInt() throws IOException {
        // ByteBuffer defaults to big-endian, so bytes 00 00 01 00 read as 256.
        return ByteBuffer.wrap(readFully(4)).getInt();
    }

    public ByteData readBytes(long count) throws IOException {
        return new ByteData(readFully(count));
    }

    // Exactly count bytes, or EOFException when the input ends first.
    private byte[] readFully(long count) throws IOException {
        // Counts outside 0 to Integer.MAX_VALUE fail before any read; 0 returns an empty array.
        if (count < 0 || count > Integer.MAX_VALUE) throw new IllegalArgumentException("byteCount: " + count);
        byte[] bytes = new byte[(int) count];
        for (int offset = 0; offset < bytes.length; ) {
            int read = source.read(bytes, offset, bytes.length - offset);
            if (read < 0) throw new EOFException();
            offset += read;
        }
        return bytes;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}

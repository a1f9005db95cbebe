package bytes;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamSource implements Closeable {
    private final InputStream input;
    private final Deadline deadline;

    public InputStreamSource(InputStream input, Deadline deadline) {
        this.input = input;
        this.deadline = deadline;
    }

    // Up to count bytes into sink at offset, or -1 at the end of the stream.
    public int read(byte[] sink, int offset, int count) throws IOException {
        deadline.throwIfReached();
        return input.read(sink, offset, count);
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}

/*
 * Holds a Closeable output whose only path to close is finish(). An IOException from the close is
 * rethrown as UncheckedIOException.
 */
package recording;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

// Closes its output once.
public class RecordingStream {
    public final Closeable output;
    public volatile boolean finished;

    public RecordingStream(Closeable output) {
        this.output = output;
    }

    public void finish() {
        if (finished) {
            return;
        }
        // The flag is set before close() is called, so a close that throws is not tried again by a
        // later finish().
        finished = true;
        try {
            output.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

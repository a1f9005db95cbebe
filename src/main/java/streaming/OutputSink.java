package streaming;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executor;
import rtsp.DispatchRunnable;
import text.RtspFormatter;

// Joins message lines with CRLF and writes them to the stream on the sender executor.
public class OutputSink {
    public final OutputStream stream;
    private final Executor sender;

    public OutputSink(OutputStream stream, Executor sender) {
        this.stream = stream;
        this.sender = sender;
    }

    public void submit(List lines) {
        byte[] bytes = new RtspFormatter(RtspUtil.SEPARATOR).format(lines).getBytes(StandardCharsets.UTF_8);
        sender.execute(new DispatchRunnable(this, bytes, lines));
    }
}

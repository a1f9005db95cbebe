package channels;

import functions.Callback;
import java.util.ArrayDeque;

// A buffered channel; elements that cannot be delivered go to onUndelivered.
public class EventChannel {
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();
    private final int capacity;
    private final Callback onUndelivered;
    private boolean closed;
    private Throwable cause;

    public EventChannel(int capacity, Callback onUndelivered) {
        this.capacity = capacity;
        this.onUndelivered = onUndelivered;
    }

    public synchronized boolean trySend(Object element) {
        if (closed || buffer.size() >= capacity) {
            if (onUndelivered != null) onUndelivered.invoke(element);
            return false;
        }
        return buffer.add(element);
    }

    // Only the call that closes the channel returns true; cancel drops the buffer to onUndelivered.
    public synchronized boolean close(Throwable cause, boolean cancel) {
        if (closed) return false;
        closed = true;
        this.cause = cause;
        while (cancel && !buffer.isEmpty()) {
            Object element = buffer.poll();
            if (onUndelivered != null) onUndelivered.invoke(element);
        }
        return true;
    }

    public synchronized Object pollResult() {
        return buffer.isEmpty() ? new FailedResult(cause) : buffer.poll();
    }
}

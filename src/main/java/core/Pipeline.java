package core;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

// At most one pending request and a scheduled release, both guarded by lock.
public class Pipeline {
    public final Object lock = new Object();
    public Object scheduledRelease;
    public Request pendingRequest;
    private final Executor executor;
    private final Consumer<Request> handler;

    public Pipeline(Executor executor, Consumer<Request> handler) {
        this.executor = executor;
        this.handler = handler;
    }

    public void submit(Request request) {
        executor.execute(() -> handler.accept(request));
    }
}

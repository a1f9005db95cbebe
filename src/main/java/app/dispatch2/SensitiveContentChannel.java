package app.dispatch2;

public class SensitiveContentChannel {
    // An app.media.TaskDispatcher once one is attached; null means calls get no reply.
    public Object dispatcher;
}

package embedding;

public class ProcessTextChannel {
    // A processtext.ProcessTextHandler once one is attached; null means calls get no reply.
    public Object handler;
}

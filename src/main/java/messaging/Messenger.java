package messaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

// In-process: a message goes to the handler of its channel; without one the reply is null.
public class Messenger {
    public final Map<String, UnaryOperator<Object>> handlers = new ConcurrentHashMap<>();

    public void send(String channel, Object message, Consumer<Object> reply) {
        UnaryOperator<Object> handler = handlers.get(channel);
        Object answer = handler == null ? null : handler.apply(message);
        if (reply != null) reply.accept(answer);
    }
}

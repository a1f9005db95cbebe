package messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

// In-process messenger: a message goes to the handler set for its channel; no handler answers null.
public class BinaryMessenger {
    public final Map<String, UnaryOperator<Object>> handlers = new HashMap<>();

    public void send(String channel, Object message, Consumer<Object> reply) {
        UnaryOperator<Object> handler = handlers.get(channel);
        reply.accept(handler == null ? null : handler.apply(message));
    }
}

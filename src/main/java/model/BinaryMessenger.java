package model;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

public class BinaryMessenger {
    public final Map<String, Function<ByteBuffer, ByteBuffer>> handlers = new ConcurrentHashMap<>();

    // Hands the message to the handler of the channel; with no handler the reply is null.
    public void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply) {
        Function<ByteBuffer, ByteBuffer> handler = handlers.get(channel);
        ByteBuffer answer = handler == null ? null : handler.apply(message);
        if (reply != null) {
            reply.accept(answer);
        }
    }
}

package channel;

import messaging.BinaryMessenger;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

// A named channel: messages are encoded with the codec and sent on the messenger.
public class MessageChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final UnaryOperator<Object> codec;

    public MessageChannel(BinaryMessenger messenger, String name, UnaryOperator<Object> codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(List<Object> message, Consumer<Object> reply) {
        messenger.send(name, codec.apply(message), reply);
    }
}

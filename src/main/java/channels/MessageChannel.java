package channels;

import java.util.function.Consumer;
import messaging.Codec;
import messaging.Messenger;

// Encodes a message, sends it under the channel name and hands the decoded reply on.
public class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final Codec codec;
    public final Object taskQueue;

    public MessageChannel(Messenger messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(Object message, Consumer<Object> reply) {
        messenger.send(name, codec.encode(message), reply == null ? null : r -> reply.accept(codec.decode((String) r)));
    }
}

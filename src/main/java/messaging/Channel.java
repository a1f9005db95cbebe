package messaging;

import java.util.Arrays;
import java.util.function.Consumer;

// Sends [method, data] on its channel; a null reply means no answer is wanted.
public class Channel {
    public final Messenger messenger;
    public final String name;

    public Channel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void send(String method, String data, Consumer<Object> reply) {
        messenger.send(name, Codec.STANDARD.encode(Arrays.asList(method, data)),
                reply == null ? null : r -> reply.accept(Codec.STANDARD.decode((String) r)));
    }
}

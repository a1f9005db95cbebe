package messaging;

import channels.MessageChannel;
import java.util.Arrays;
import java.util.function.Consumer;

// Sends [method, data] on its channel; a null reply means no answer is wanted.
public class Channel extends MessageChannel {
    public Channel(Messenger messenger, String name) {
        super(messenger, name, Codec.STANDARD, null);
    }

    public void send(String method, String data, Consumer<Object> reply) {
        send(Arrays.asList(method, data), reply);
    }
}

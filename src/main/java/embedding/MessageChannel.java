package embedding;

import dart.Messenger;
import messaging.JsonCodec;

public class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final JsonCodec codec;
    public final Object taskQueue;

    public MessageChannel(Messenger messenger, String name, JsonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }
}

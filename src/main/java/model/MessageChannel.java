/*
 * Sends codec-encoded values on one named messenger channel and decodes replies with the same
 * codec.
 */
package model;

import codec.MessageCodec;

public class MessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        // No reply callback means none is passed on; a null answer reaches the callback as null
        // without decoding.
        messenger.send(name, codec.encode(message), reply == null ? null : answer -> reply.reply(answer == null ? null : codec.decode(answer)));
    }

    public interface Reply {
        void reply(Object answer);
    }
}

/*
 * A channels message channel built from a dart messenger and JSON codec, passing all arguments to
 * super.
 */
package embedding;

import dart.Messenger;
import messaging.JsonCodec;

public class MessageChannel extends channels.MessageChannel {
    public MessageChannel(Messenger messenger, String name, JsonCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }
}

package maps;

import core.MessageCodec;
import messaging.Messenger;

public class PigeonApi {
    public static final MessageCodec CODEC = PigeonHelper.defaultCodec();
    public final Messenger messenger;
    public final String suffix;

    public PigeonApi(Messenger messenger, String suffix) {
        this.messenger = messenger;
        this.suffix = suffix;
    }
}

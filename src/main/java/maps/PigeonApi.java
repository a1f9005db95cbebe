/*
 * Pairs a messenger with a suffix string; both are fixed at construction.
 */
package maps;

import messaging.Messenger;

public class PigeonApi {
    public final Messenger messenger;
    public final String suffix;

    public PigeonApi(Messenger messenger, String suffix) {
        this.messenger = messenger;
        this.suffix = suffix;
    }
}

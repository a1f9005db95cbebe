/*
 * Returns the standard codec constant defined on Codec.
 */
package maps;

import messaging.Codec;

public final class PigeonHelper {
    public static Codec defaultCodec() {
        return Codec.STANDARD;
    }
}

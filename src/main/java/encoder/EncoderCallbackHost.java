/*
 * Holds one final EncoderImpl reference, set at construction.
 */
package encoder;

public class EncoderCallbackHost {
    public final EncoderImpl encoder;

    public EncoderCallbackHost(EncoderImpl encoder) {
        this.encoder = encoder;
    }
}

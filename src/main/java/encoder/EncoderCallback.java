/*
 * Reports an encoder's stop, or an error as an EncodeException.
 */
package encoder;

public interface EncoderCallback {
    void onEncodeStop();

    void onEncodeError(EncodeException e);
}

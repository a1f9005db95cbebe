/*
 * A single shared Codec subclass; the private constructor limits it to INSTANCE.
 */
package messaging;

public final class JsonCodec extends Codec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    private JsonCodec() {
    }
}

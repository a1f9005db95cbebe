/*
 * Holds the BinaryMessenger and a shared codec, created lazily, that uses Java object
 * serialization. encode writes one object into a byte array and wraps it. decode reads the
 * buffer's remaining bytes and deserializes one object.
 */
package webview;

import codec.MessageCodec;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import kotlin.Lazy;
import kotlin.LazyKt;
import model.BinaryMessenger;

public class InstanceManagerApi {
    /**
     * Kotlin's lazy defaults to synchronized initialization, so the codec is created once, on
     * first access.
     */
    public static final Lazy<MessageCodec> codec = LazyKt.lazy(SerialCodec::new);
    public final BinaryMessenger messenger;

    public InstanceManagerApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    static class SerialCodec implements MessageCodec {
        @Override
        public ByteBuffer encode(Object message) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(message);
            } catch (IOException e) {
                // A non-serializable message fails here as an IOException and is rethrown
                // unchecked, because encode declares no checked exceptions.
                throw new UncheckedIOException(e);
            }
            // The wrapped buffer starts at position 0 and covers exactly the serialized bytes.
            return ByteBuffer.wrap(bytes.toByteArray());
        }

        @Override
        public Object decode(ByteBuffer message) {
            // Copies only the bytes from position to limit and advances the buffer's position to
            // its limit.
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                // Corrupt bytes and unknown classes both surface as IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }
    }
}

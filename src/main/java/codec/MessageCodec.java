/*
 * Converts messages to and from ByteBuffer form, with one method for each direction.
 */
package codec;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);
}

/*
 * Converts a message to a String with encode and converts a String back with decode.
 */
package core;

public interface MessageCodec {
    String encode(Object message);

    Object decode(String encoded);
}

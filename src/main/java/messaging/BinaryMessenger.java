/*
 * Same in-process channel delivery as Messenger, under a separate type name.
 */
package messaging;

public class BinaryMessenger extends Messenger {
}

/*
 * markAsProcessed sets processed and ORs in delivery under the message's lock, then wakes every
 * waiting thread; once delivered is true it stays true.
 */
package player;

public class PlayerMessage {
    public final MessageTarget recipient;
    public final int type;
    public final Object payload;
    public boolean processed;
    public boolean delivered;

    public PlayerMessage(MessageTarget recipient, int type, Object payload) {
        this.recipient = recipient;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean isDelivered) {
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }
}

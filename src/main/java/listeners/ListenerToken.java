/*
 * Key for a listener registration: two tokens are equal only when they hold the same listener
 * instance and equal type strings.
 */
package listeners;

public final class ListenerToken {
    public final Object listener;
    public final String type;

    public ListenerToken(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenerToken && ((ListenerToken) o).listener == listener
                && ((ListenerToken) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        // Uses the identity hash to match the == test in equals, so a listener's own equals or
        // hashCode cannot merge distinct tokens.
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}

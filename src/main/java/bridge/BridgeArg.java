/*
 * Immutable name and value pair passed to Bridge receivers.
 */
package bridge;

public class BridgeArg {
    public final String name;
    public final Object value;

    public BridgeArg(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}

/*
 * Function taking one object and returning one; HeartbeatStorage.Store passes its map to it.
 */
package functions;

public interface Callback {
    Object invoke(Object value);
}

/*
 * Handles one typed message and may fail with PlayerException.
 */
package player;

public interface MessageTarget {
    void handleMessage(int type, Object payload) throws PlayerException;
}

/*
 * Single get method that returns an object; HeartbeatController holds one for its storage.
 */
package inject;

public interface LazyProvider {
    Object get();
}

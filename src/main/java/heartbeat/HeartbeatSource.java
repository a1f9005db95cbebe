/*
 * Marker interface with no methods, implemented by HeartbeatController.
 */
package heartbeat;

public interface HeartbeatSource {
}

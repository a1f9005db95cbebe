/*
 * Declares no methods of its own.
 */
package network;

public interface EventListener {
}

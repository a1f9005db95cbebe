/*
 * Declares no methods of its own.
 */
package providers;

public interface Source {
}

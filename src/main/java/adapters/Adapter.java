/*
 * Declares a single callback that hands an implementation a Throwable.
 */
package adapters;

public interface Adapter {
    void setException(Throwable th);
}

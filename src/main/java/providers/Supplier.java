/*
 * of wraps a fixed value in a supplier that returns it on every get.
 */
package providers;

public interface Supplier {
    Object get();

    static Supplier of(Object value) {
        return () -> value;
    }
}

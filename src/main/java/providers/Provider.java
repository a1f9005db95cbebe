/*
 * Takes one Supplier through its single method.
 */
package providers;

public interface Provider {
    void provide(Supplier supplier);
}

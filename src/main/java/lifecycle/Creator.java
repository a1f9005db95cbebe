/*
 * Empty marker interface that declares no methods.
 */
package lifecycle;

public interface Creator {
}

/*
 * Empty interface with no methods, used only as a type.
 */
package streams;

public interface Flow {
}

/*
 * A marker interface with no methods; implementing it adds no behaviour.
 */
package components;

public interface Component {
}

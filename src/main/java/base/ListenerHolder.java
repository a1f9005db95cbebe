/*
 * Holds one mutable value, typed Object, set at construction.
 */
package base;

public class ListenerHolder {
    public Object value;

    public ListenerHolder(Object value) {
        this.value = value;
    }
}

/*
 * Holds one mutable entries reference, typed Object, set at construction.
 */
package base;

public class Registry {
    public Object entries;

    public Registry(Object entries) {
        this.entries = entries;
    }
}

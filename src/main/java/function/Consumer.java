/*
 * Single-method callback that takes one value of any type and returns nothing.
 */
package function;

public interface Consumer {
    void accept(Object value);
}

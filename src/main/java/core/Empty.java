/*
 * A single shared value with no state; the private constructor keeps INSTANCE the only instance.
 */
package core;

public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}

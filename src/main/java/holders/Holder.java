/*
 * Three untyped mutable slots, each null until it is set.
 */
package holders;

public class Holder {
    public Object target;
    public Object releasable;
    public Object guard;
}

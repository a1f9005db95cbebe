/*
 * A callback with no arguments and no result, invoked through execute.
 */
package deferred;

public interface Action {
    void execute();
}

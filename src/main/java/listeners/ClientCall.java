/*
 * Two-argument action that takes a client and a task source and returns nothing.
 */
package listeners;

public interface ClientCall {
    void accept(Object client, Object taskSource);
}

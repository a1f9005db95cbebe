/*
 * A one-method interface whose single method takes and returns nothing.
 */
package sessions;

public interface SessionView {
    void n0();
}

/*
 * A one-method contract for letting go of held state; Connector implements it.
 */
package connect;

public interface Releasable {
    void release();
}

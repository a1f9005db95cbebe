/*
 * Empty marker interface that declares no methods.
 */
package listener;

public interface DetachCallback {
}

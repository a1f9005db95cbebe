/*
 * Empty marker interface that declares no methods.
 */
package links;

public interface DeepLinkCallback {
}

/*
 * Marker interface with no methods, passed to LoaderCallback.
 */
package app.media;

public interface Loader {
}

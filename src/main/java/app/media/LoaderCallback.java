/*
 * Callback handed a Loader through its single onResult method.
 */
package app.media;

public interface LoaderCallback {
    void onResult(Loader loader);
}

/*
 * Pairs a loader with a volatile error slot that other threads can read.
 */
package loading;

public class LoadTask {
    public final Loader loader;
    public volatile Throwable error;

    public LoadTask(Loader loader) {
        this.loader = loader;
    }
}

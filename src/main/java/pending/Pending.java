/*
 * prepared is volatile, so the write made by prepare is seen on other threads.
 */
package pending;

public class Pending {
    public volatile boolean prepared;

    public Pending(Object item) {
    }

    public void prepare() {
        prepared = true;
    }
}

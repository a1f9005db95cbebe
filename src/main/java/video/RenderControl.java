/*
 * Counts refresh calls, incrementing the count under the object's lock.
 */
package video;

public class RenderControl {
    public int refreshes;

    public synchronized void refresh() {
        refreshes++;
    }
}

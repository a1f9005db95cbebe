/*
 * Two callbacks, one for readiness and one for completion.
 */
package observers;

public interface Observer {
    void onComplete();

    void onReady();
}

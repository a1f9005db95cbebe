/*
 * Reports a change in silence state; true means silenced.
 */
package stream;

public interface AudioStreamCallback {
    void onSilenceStateChanged(boolean silenced);
}

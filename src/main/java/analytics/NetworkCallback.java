/*
 * Receives a network response: status, any error and the body bytes.
 */
package analytics;

public interface NetworkCallback {
    void onNetworkResponse(int status, Throwable error, byte[] body);
}

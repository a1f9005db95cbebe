/*
 * Receives either a value on success or a throwable on failure.
 */
package futures;

public interface Callback {
    void onSuccess(Object value);

    void onError(Throwable error);
}

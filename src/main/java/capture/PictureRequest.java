/*
 * A picture request with a mutable retry count, an executor and a consumer for errors.
 */
package capture;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class PictureRequest {
    /**
     * This field is not final: it starts at retries and can be changed later.
     */
    public int remainingRetries;
    public final Executor executor;
    public final Consumer<Throwable> onError;

    public PictureRequest(int retries, Executor executor, Consumer<Throwable> onError) {
        this.remainingRetries = retries;
        this.executor = executor;
        this.onError = onError;
    }
}

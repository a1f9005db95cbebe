/*
 * Keeps a final reference to the one SetupRetry given at construction.
 */
package retry;

import recording.SetupRetry;

public class RetryHandle {
    public final SetupRetry setup;

    public RetryHandle(SetupRetry setup) {
        this.setup = setup;
    }
}

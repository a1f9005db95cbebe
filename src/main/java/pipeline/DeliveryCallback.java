/*
 * Two outcomes of a delivery: a failure or a result list.
 */
package pipeline;

import java.util.List;

public interface DeliveryCallback {
    void onError(Throwable error);

    void onResult(List<?> result);
}

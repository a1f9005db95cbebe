/*
 * Holds the callback that receives delivery errors and results.
 */
package pipeline;

public class ResultDelivery {
    public final DeliveryCallback callback;

    public ResultDelivery(DeliveryCallback callback) {
        this.callback = callback;
    }
}

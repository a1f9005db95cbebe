/*
 * Holds the state controller, fixed at construction.
 */
package receivers;

public class ReceiverOwner {
    public final StateController controller;

    public ReceiverOwner(StateController controller) {
        this.controller = controller;
    }
}

/*
 * Holds one ValueConsumer, imageEdge, fixed at construction.
 */
package capture;

import functional.ValueConsumer;

public class CaptureOutput {
    public final ValueConsumer imageEdge;

    public CaptureOutput(ValueConsumer imageEdge) {
        this.imageEdge = imageEdge;
    }
}

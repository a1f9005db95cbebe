/*
 * Pairs a Flow collector with an int kind code; both fields are final.
 */
package flows;

import streams.Flow;

public class FlowAdapter {
    public final Flow collector;
    public final int kind;

    public FlowAdapter(Flow collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }
}

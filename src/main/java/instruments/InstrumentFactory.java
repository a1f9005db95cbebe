/*
 * Creates instruments from builders; only kind 2 works, producing a HistogramInstrument, and any
 * other kind throws when create is called.
 */
package instruments;

public class InstrumentFactory {
    public final int kind;

    public InstrumentFactory(int kind) {
        this.kind = kind;
    }

    public Object create(InstrumentBuilder builder) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown instrument kind " + kind);
        }
        return new HistogramInstrument(builder);
    }
}

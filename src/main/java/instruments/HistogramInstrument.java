/*
 * Histogram built from an InstrumentBuilder; it copies the builder's name, description, unit,
 * meter context and advised bucket boundaries when constructed.
 */
package instruments;

import java.util.List;
import java.util.logging.Logger;
import metrics.Histogram;
import tasks.AdviceHolder;

public class HistogramInstrument implements Histogram {
    /**
     * A single logger, named after this class, shared by every instance.
     */
    public static final Logger logger = Logger.getLogger(HistogramInstrument.class.getName());
    public final String name;
    public final String description;
    public final String unit;
    public final List bucketBoundaries;
    public final MeterContext context;

    public HistogramInstrument(InstrumentBuilder b) {
        name = b.name;
        description = b.description;
        unit = b.unit;
        // The builder's advice must be an AdviceHolder, or this cast throws ClassCastException.
        bucketBoundaries = ((AdviceHolder) b.advice).bucketBoundaries;
        context = b.context;
    }
}

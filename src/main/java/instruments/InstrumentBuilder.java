/*
 * Collects an instrument's settings, with an empty description and unit by default, then hands
 * itself to a factory that creates the instrument.
 */
package instruments;

import tasks.AdviceHolder;

public class InstrumentBuilder {
    public final String name;
    public final InstrumentType type;
    public final int valueType;
    public final MeterContext context;
    public String description = "";
    public String unit = "";
    /**
     * Starts as a new AdviceHolder; describe and HistogramInstrument both cast it back, so it must
     * remain one.
     */
    public Object advice = new AdviceHolder();

    public InstrumentBuilder(String name, InstrumentType type, int valueType, MeterContext context) {
        this.name = name;
        this.type = type;
        this.valueType = valueType;
        this.context = context;
    }

    /**
     * With the default settings, the text contains "description=, unit=, type=HISTOGRAM", followed
     * by the advice's bucket boundaries.
     */
    public String describe(String className) {
        return className + "{name=" + name + ", description=" + description + ", unit=" + unit + ", type=" + type
                + ", advice=" + ((AdviceHolder) advice).bucketBoundaries + "}";
    }

    public Object build(InstrumentFactory factory) {
        return factory.create(this);
    }
}

/*
 * Fluent builder: each with-step returns a builder, and build yields the Histogram.
 */
package metrics;

public interface HistogramBuilder {
    HistogramBuilder withDuration();

    HistogramBuilder withUnit();

    HistogramBuilder withExplicitBuckets();

    Histogram build();
}

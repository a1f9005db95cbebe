/*
 * Result type of HistogramBuilder.build; declares no methods of its own.
 */
package metrics;

public interface Histogram {
}

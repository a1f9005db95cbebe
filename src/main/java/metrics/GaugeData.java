/*
 * Payload type for PerfMetric's gauge slot; declares no fields of its own.
 */
package metrics;

public class GaugeData {
}

/*
 * Payload type for PerfMetric's trace slot; declares no fields of its own.
 */
package metrics;

public class TraceData {
}

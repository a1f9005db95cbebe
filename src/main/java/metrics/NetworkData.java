/*
 * Payload type for PerfMetric's network slot; declares no fields of its own.
 */
package metrics;

public class NetworkData {
}

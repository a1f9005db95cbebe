/*
 * Two process states recorded alongside a PerfMetric's payload.
 */
package metrics;

public enum ProcessState { FOREGROUND, BACKGROUND }

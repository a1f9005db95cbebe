/*
 * The builder points at the shared DEFAULT until copyOnWrite copies it. build returns the current
 * instance and marks it shared again, so the next copyOnWrite copies once more. Changes made after
 * copyOnWrite therefore never land in DEFAULT or in a metric already built.
 */
package metrics;

// A message with one payload and the process state; built through a copy-on-write Builder.
public class PerfMetric {
    static final PerfMetric DEFAULT = new PerfMetric();
    public TraceData traceData;
    public NetworkData networkData;
    public GaugeData gaugeData;
    public ProcessState processState;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes straight into the given metric with no copy, so pass the builder's instance only
     * after copyOnWrite.
     */
    public static void setTraceData(PerfMetric m, TraceData d) {
        m.traceData = d;
    }

    public static void setNetworkData(PerfMetric m, NetworkData d) {
        m.networkData = d;
    }

    public static void setGaugeData(PerfMetric m, GaugeData d) {
        m.gaugeData = d;
    }

    public static class Builder {
        public Object instance = DEFAULT;
        private boolean shared = true;

        public void copyOnWrite() {
            if (!shared) return;
            PerfMetric from = (PerfMetric) instance, copy = new PerfMetric();
            copy.traceData = from.traceData;
            copy.networkData = from.networkData;
            copy.gaugeData = from.gaugeData;
            copy.processState = from.processState;
            instance = copy;
            shared = false;
        }

        public PerfMetric build() {
            shared = true;
            return (PerfMetric) instance;
        }
    }
}

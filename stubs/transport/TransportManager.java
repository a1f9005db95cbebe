// Stand-in for the performance transport: stamps each metric with the process state and keeps it;
// its server cannot be had, so nothing is sent.
package transport;

import metrics.PerfMetric;
import metrics.ProcessState;

import java.util.ArrayList;
import java.util.List;

public class TransportManager {
    public final List<PerfMetric> queued = new ArrayList<>();

    public void dispatch(PerfMetric.Builder builder, ProcessState state) {
        builder.copyOnWrite();
        ((PerfMetric) builder.instance).processState = state;
        queued.add(builder.build());
    }
}

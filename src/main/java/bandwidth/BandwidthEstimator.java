/*
 * Holds bandwidth estimation state: network type, country, current estimate, transfer count, byte
 * and time totals, plus a sample window. initialBitrate() looks the network type up in the
 * caller's map, and reportEstimate() hands each sample to the listener as a fresh three-element
 * array. Both methods are synchronized on the estimator.
 */
package bandwidth;

import android.content.Context;
import java.util.Map;
import java.util.function.Consumer;

public class BandwidthEstimator {
    public final Context context;
    public final boolean resetOnNetworkChange;
    // Starting bitrate per network type, from the caller; defaultBitrate for a type it lacks.
    public final Map<Integer, Long> initialBitrates;
    public final long defaultBitrate;
    public final Consumer<long[]> sampleListener;
    public final SampleWindow window = new SampleWindow();
    public int networkType;
    public String countryCode;
    public long bitrateEstimate;
    public int activeTransfers;
    public long sampleStartMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedMs;

    public BandwidthEstimator(Context context, boolean resetOnNetworkChange, Map<Integer, Long> initialBitrates, long defaultBitrate, Consumer<long[]> sampleListener) {
        this.context = context;
        this.resetOnNetworkChange = resetOnNetworkChange;
        this.initialBitrates = initialBitrates;
        this.defaultBitrate = defaultBitrate;
        this.sampleListener = sampleListener;
    }

    public synchronized long initialBitrate(int type) {
        // With map {1=500000} and default 100000, type 1 yields 500000 and type 2 yields 100000.
        return initialBitrates.getOrDefault(type, defaultBitrate);
    }

    // Publishes {elapsedMs, bytes, bitrate} to the sample listener.
    public synchronized void reportEstimate(int elapsedMs, long bytes, long bitrate) {
        sampleListener.accept(new long[] {elapsedMs, bytes, bitrate});
    }
}

/*
 * Holds a reference to one BandwidthEstimator, fixed at construction.
 */
package bandwidth;

public class NetworkTypeListener {
    public final BandwidthEstimator estimator;

    public NetworkTypeListener(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}

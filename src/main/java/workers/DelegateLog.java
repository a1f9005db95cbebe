/*
 * Holds a single shared log tag constant for worker logging.
 */
package workers;

public class DelegateLog {
    public static final String TAG = "ConstraintTrackingWorker";
}

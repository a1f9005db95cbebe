/*
 * Pairs an int kind code with a target object; both fields are final.
 */
package measurement;

public class MeasurementListener {
    public final int kind;
    public final Object target;

    public MeasurementListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

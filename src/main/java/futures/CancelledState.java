/*
 * Empty marker class with no fields and no methods.
 */
package futures;

public class CancelledState {
}

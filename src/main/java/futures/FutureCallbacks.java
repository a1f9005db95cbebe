/*
 * Subclass of Futures that declares nothing, so it reaches the same static helpers.
 */
package futures;

public class FutureCallbacks extends Futures {
}

/*
 * A FutureBase with nothing added; its owner completes it through the public setters.
 */
package concurrent;

public class SettableFutureImpl extends FutureBase {
}

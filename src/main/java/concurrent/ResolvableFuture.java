/*
 * A FutureBase completed from outside; SafeFuture wraps one, and Completer's cancellationFuture is
 * one.
 */
package concurrent;

public class ResolvableFuture extends FutureBase {
}

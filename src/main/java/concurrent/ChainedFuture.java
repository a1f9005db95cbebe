/*
 * Shared base type for Catching and TrustedTask, which complete through FutureBase's methods.
 */
package concurrent;

public abstract class ChainedFuture extends FutureBase {
}

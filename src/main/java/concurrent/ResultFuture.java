/*
 * A FutureBase with nothing added, completed through its public set, setException or setFuture.
 */
package concurrent;

public class ResultFuture extends FutureBase {
}

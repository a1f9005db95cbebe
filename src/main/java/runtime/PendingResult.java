/*
 * A FutureBase subclass that adds no members of its own.
 */
package runtime;

import concurrent.FutureBase;

public class PendingResult extends FutureBase {
}

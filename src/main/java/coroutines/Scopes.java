/*
 * Cancels the scope's job with no cause given; kotlinx throws IllegalStateException when the scope
 * has no Job.
 */
package coroutines;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class Scopes {
    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, (CancellationException) null);
    }
}

/*
 * Checks the body number when built and, on invoke, returns whatever the launcher's launch returns
 * for the continuation.
 */
package common;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import launch.Launcher;

// A suspend block over the Launcher; body 7 is its launch.
public final class SuspendBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Launcher launcher;

    public SuspendBlock(Launcher launcher, Continuation<?> completion, int body) {
        // Any body other than 7 fails at construction, so invoke never runs an unknown body.
        if (body != 7) {
            throw new IllegalArgumentException("No suspend body " + body);
        }
        this.launcher = launcher;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return launcher.launch(continuation);
    }
}

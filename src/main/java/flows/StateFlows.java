/*
 * Creates a kotlinx MutableStateFlow whose starting value is the given boolean, boxed.
 */
package flows;

import kotlinx.coroutines.flow.StateFlowKt;

public class StateFlows {
    public static Object create(boolean initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }
}

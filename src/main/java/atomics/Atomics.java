/*
 * Factory that wraps an initial CreationState in a new StateHolder.
 */
package atomics;

import lifecycle.CreationState;
import state.StateHolder;

public final class Atomics {
    public static StateHolder create(CreationState initial) {
        return new StateHolder(initial);
    }
}

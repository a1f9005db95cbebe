/*
 * An atomically updated state cell: the static updater swaps value only while it still holds the
 * expected state, so two concurrent transitions from the same state cannot both succeed.
 */
package state;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import lifecycle.CreationState;

public class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> updater =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "value");
    public volatile Object value;

    public StateHolder(CreationState initial) {
        value = initial;
    }

    public boolean compareAndSet(CreationState expect, CreationState update) {
        // Compares by identity, so expect must be the very CreationState instance currently held.
        return updater.compareAndSet(this, expect, update);
    }
}

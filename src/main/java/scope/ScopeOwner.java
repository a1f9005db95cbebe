/*
 * Holds one coroutine scope, passed in and fixed for the object's life.
 */
package scope;

import kotlinx.coroutines.CoroutineScope;

public class ScopeOwner {
    public final CoroutineScope scope;

    public ScopeOwner(CoroutineScope scope) {
        this.scope = scope;
    }
}

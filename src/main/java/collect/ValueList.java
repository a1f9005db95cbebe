/*
 * A List subtype that adds no methods of its own.
 */
package collect;

import java.util.List;

public interface ValueList<E> extends List<E> {
}

/*
 * An ArrayDeque of objects that adds nothing; as with any ArrayDeque, null elements are rejected.
 */
package collections;

import java.util.ArrayDeque;

public class ElementDeque extends ArrayDeque<Object> {
}

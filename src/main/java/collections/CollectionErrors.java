/*
 * indexOverflow always throws an ArithmeticException about index overflow.
 */
package collections;

public class CollectionErrors {
    public static void indexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}

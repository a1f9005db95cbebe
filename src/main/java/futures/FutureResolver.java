/*
 * One method that receives a Completer and returns an object of any type.
 */
package futures;

public interface FutureResolver {
    Object chainResult(Completer completer);
}

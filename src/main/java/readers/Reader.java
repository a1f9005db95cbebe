/*
 * Returns one value on request as a plain Object.
 */
package readers;

public interface Reader {
    Object get();
}

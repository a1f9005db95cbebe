/*
 * A close operation that declares no checked exception, unlike java.io.Closeable.
 */
package resources;

public interface Closeable {
    void close();
}

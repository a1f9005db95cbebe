/*
 * Enum with a single DEFAULT constant.
 */
package pooling;

public enum PoolPolicy {
    DEFAULT
}

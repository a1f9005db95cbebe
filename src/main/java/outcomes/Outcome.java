/*
 * Enum with a single DEFAULT constant.
 */
package outcomes;

public enum Outcome {
    DEFAULT
}

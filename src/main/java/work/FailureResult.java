/*
 * Empty marker type; the dispatch tests identify a failed worker run by it.
 */
package work;

public class FailureResult {
}

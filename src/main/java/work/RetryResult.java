/*
 * Empty marker type; the dispatch tests identify a worker run to retry by it.
 */
package work;

public class RetryResult {
}

/*
 * Declares no fields or methods of its own.
 */
package perf;

public class PerfSettings {
}

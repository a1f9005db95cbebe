/*
 * Empty class that builders and instruments both reference as their meter context.
 */
package instruments;

public class MeterContext {
}

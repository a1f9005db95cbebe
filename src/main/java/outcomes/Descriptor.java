/*
 * Declares no fields or methods of its own.
 */
package outcomes;

public class Descriptor {
}

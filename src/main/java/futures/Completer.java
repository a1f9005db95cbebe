/*
 * Subclass of concurrent.Completer that declares no members of its own.
 */
package futures;

public class Completer extends concurrent.Completer {
}

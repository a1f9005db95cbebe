/*
 * An unchecked CancellationException subtype with no message or fields of its own.
 */
package capture;

import java.util.concurrent.CancellationException;

public class CanceledException extends CancellationException {
}

/*
 * Makes the messaging messenger usable under the dart package, adding no behavior.
 */
package dart;

public class Messenger extends messaging.Messenger {
}

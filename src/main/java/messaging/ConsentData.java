/*
 * Carries no fields or methods of its own.
 */
package messaging;

public class ConsentData {
}

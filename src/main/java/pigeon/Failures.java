/*
 * Adds nothing to the Failures class of the checks package.
 */
package pigeon;

public class Failures extends checks.Failures {
}

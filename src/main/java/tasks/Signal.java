/*
 * Empty class with no fields or methods, used as a type.
 */
package tasks;

public class Signal {
}

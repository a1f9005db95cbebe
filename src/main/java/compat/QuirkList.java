/*
 * Declares no fields or methods, so instances hold no state of their own.
 */
package compat;

public class QuirkList {
}

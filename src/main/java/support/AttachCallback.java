/*
 * Empty interface with no methods, usable only as a type.
 */
package support;

public interface AttachCallback {
}

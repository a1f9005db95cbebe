/*
 * Empty interface with no methods, usable only as a type.
 */
package telemetry;

public interface ExportListener {
}

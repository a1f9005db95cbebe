/*
 * Empty interface with no methods, used only as a type.
 */
package task;

public interface SurfaceUpdateListener {
}

/*
 * Declares no fields or methods, so instances hold no state of their own.
 */
package camerainterop;

public class InteropState {
}

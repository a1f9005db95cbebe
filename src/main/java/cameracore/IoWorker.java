/*
 * Declares no fields or methods, so instances hold no state of their own.
 */
package cameracore;

public class IoWorker {
}

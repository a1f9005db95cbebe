/*
 * Two states, on or off, for the stream sharing option.
 */
package camera;

public enum StreamSharingOption { ON, OFF }

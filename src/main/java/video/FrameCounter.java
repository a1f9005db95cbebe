/*
 * Holds a single mutable int counter named pending.
 */
package video;

public class FrameCounter {
    public int pending;
}

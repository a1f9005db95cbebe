// Stand-in for camera quirk of small-display devices: type only.
package androidx.camera.camera2.compat.quirk;

public class SmallDisplaySizeQuirk {
}

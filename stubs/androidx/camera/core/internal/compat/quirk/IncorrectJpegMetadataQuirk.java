// Stand-in for camera quirk of devices writing bad JPEG metadata: type only.
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk {
}

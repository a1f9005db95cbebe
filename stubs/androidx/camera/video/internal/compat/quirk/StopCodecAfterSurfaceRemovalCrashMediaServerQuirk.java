// Stand-in for the camera video quirk: devices whose media server crashes on flush after surface removal.
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}

// Stand-in for the bundled library's close-after-failure helper: closes quietly, keeping close errors as suppressed.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class ed_2 {
    public static void a(AutoCloseable resource, Throwable failure) {
        try {
            resource.close();
        } catch (Throwable t) {
            failure.addSuppressed(t);
        }
    }
}

// Stand-in for the precondition checks of the bundled face-detection library.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class jc_2 {
    public static void f(boolean argumentOk) {
        if (!argumentOk) throw new IllegalArgumentException();
    }

    public static void q(boolean stateOk) {
        if (!stateOk) throw new IllegalStateException();
    }
}

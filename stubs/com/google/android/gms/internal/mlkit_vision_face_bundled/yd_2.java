// Stand-in for the ML Kit thread checks: main-thread test and assertion.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Looper;

public class yd_2 {
    public static void a() {
        if (!b()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static boolean b() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

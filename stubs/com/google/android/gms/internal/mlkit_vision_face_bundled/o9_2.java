// Stand-in for the ML kit's internal logger: forwards to android.util.Log.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.util.Log;

public class o9_2 {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void k(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void l(String tag, String msg, Throwable error) {
        Log.w(tag, msg, error);
    }
}

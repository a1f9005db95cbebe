// Stand-in for the ML Kit trace-name helper: hands the section name back.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class be {
    public static String c(String name) {
        return name;
    }
}

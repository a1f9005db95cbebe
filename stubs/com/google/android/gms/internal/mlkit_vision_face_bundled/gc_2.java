// Stand-in for the ML Kit country-code normaliser: upper-cases the code.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.Locale;

public class gc_2 {
    public static String d(String code) {
        return code == null ? null : code.toUpperCase(Locale.ROOT);
    }
}

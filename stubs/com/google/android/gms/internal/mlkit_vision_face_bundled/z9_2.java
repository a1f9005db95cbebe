// Stand-in for a callback adapter of the bundled face-detection library: hands the callback back.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.function.Consumer;

public final class z9_2 {
    public static Consumer<Object> a(Consumer<Object> callback) {
        return callback;
    }
}

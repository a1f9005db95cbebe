// Stand-in for the coroutine library's channel factory: a buffered channel with an undelivered-element handler.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import channels.EventChannel;
import functions.Callback;

public class v0_2 {
    public static Object a(int capacity, Object overflow, Object onUndelivered, int mask) {
        return new EventChannel(capacity, (Callback) onUndelivered);
    }
}

// Stand-in for a face-detection model option: type only.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class r9_2 {
}

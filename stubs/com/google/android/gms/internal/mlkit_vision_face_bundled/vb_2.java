// Stand-in for the compat library's colour loader: reads a colour state list from resources.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.content.res.ColorStateList;

public class vb_2 {
    public static ColorStateList a(Context context, int colorRes) {
        return context.getColorStateList(colorRes);
    }
}

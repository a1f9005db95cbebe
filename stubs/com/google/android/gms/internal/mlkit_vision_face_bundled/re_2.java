// Stand-in for the bundled library's direct executor: runs tasks inline.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import concurrent.DirectExecutor;
import java.util.concurrent.Executor;

public class re_2 {
    public static Executor a() {
        return DirectExecutor.INSTANCE;
    }
}

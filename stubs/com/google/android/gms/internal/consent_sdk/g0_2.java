// Stand-in for the consent SDK's shared handles: the main-thread handler and the background executor.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public class g0_2 {
    public static Handler a = new Handler(Looper.getMainLooper());
    public static f0_2 b = new f0_2();
}

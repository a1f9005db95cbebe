// Stand-in for the measurement library's flag-check entry point: hands back the stored flag.
package com.google.android.gms.internal.measurement;

public final class k4_2 {
    public static boolean enabled;

    public static boolean a() {
        return enabled;
    }
}

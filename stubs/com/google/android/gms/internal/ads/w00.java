// Stand-in for an ads codec adapter interface: type only.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public interface w00 {
    void c(Bundle bundle);

    void e(int index, ns1 info, long timeUs, int flags);

    void f(int index, int size, int flags, long timeUs);

    void flush();

    void start();

    void shutdown();
}

// Stand-in for the ads SDK audio-track listener: records the calls it gets.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class cg0 {
    public final List<Object[]> calls = new ArrayList<>();

    public void e(int code, Object event) {
        calls.add(new Object[] {code, event});
    }
}

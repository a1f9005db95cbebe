// Stand-in for the push SDK's application service: records hand-offs and runs the given callback.
package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.d_2;

public class a_2 {
    public a_2 service;

    public static void a(d_2 target) {
        target.handled++;
    }

    public static void b(a_2 self, Runnable callback, a_2 service) {
        self.service = service;
        callback.run();
    }
}

// Stand-in for the push SDK's start-up service: counts the hand-offs it receives.
package com.onesignal.core.internal.startup;

public class c_2 {
    public int handled;

    public static void a(c_2 self) {
        self.handled++;
    }
}

// Stand-in for the push SDK's crash uploader: counts the hand-offs it receives.
package com.onesignal.debug.internal.crash;

public class b_2 {
    public int handled;

    public static void a(b_2 self) {
        self.handled++;
    }
}

// Stand-in for the push SDK's purchase tracker: counts the hand-offs it receives.
package com.onesignal.core.internal.purchases.impl;

public class a_2 {
    public int handled;

    public static void a(a_2 self) {
        self.handled++;
    }
}

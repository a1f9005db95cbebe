// Stand-in for the push SDK's threading helper: counts the hand-offs it receives.
package com.onesignal.common.threading;

public class d_2 {
    public int handled;
}

// Stand-in for the push SDK's notification activity: counts the hand-offs it receives.
package com.onesignal.notifications.activities;

public class a_2 {
    public int handled;
}

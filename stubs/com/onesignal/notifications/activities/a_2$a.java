// Stand-in for the push SDK's notification activity helper: hands the call on to the activity.
package com.onesignal.notifications.activities;

public class a_2$a {
    public static void c(a_2 activity) {
        activity.handled++;
    }
}

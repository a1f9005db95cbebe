// Stand-in for the push SDK's login flow: counts hand-offs and stores the ids it is given.
package com.onesignal.internal;

public class c_2 {
    public int handled;
    public String appId;
    public String onesignalId;

    public static void a(c_2 self) {
        self.handled++;
    }

    public static void b(c_2 self, String appId, String onesignalId) {
        self.appId = appId;
        self.onesignalId = onesignalId;
    }
}

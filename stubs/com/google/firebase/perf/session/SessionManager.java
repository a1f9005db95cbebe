// Stand-in for the performance session manager: records the settings it is given.
package com.google.firebase.perf.session;

import android.content.Context;

import perf.SessionSettings;

public class SessionManager {
    public SessionSettings settings;

    public static void b(SessionManager manager, Context context, SessionSettings settings) {
        manager.settings = settings;
    }
}

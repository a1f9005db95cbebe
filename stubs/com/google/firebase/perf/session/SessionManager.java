// Stand-in for the performance session manager: records the context and settings it is given.
package com.google.firebase.perf.session;

import android.content.Context;

import perf.SessionSettings;

public class SessionManager {
    public Context context;
    public SessionSettings settings;

    public static void b(SessionManager manager, Context context, SessionSettings settings) {
        manager.context = context;
        manager.settings = settings;
    }
}

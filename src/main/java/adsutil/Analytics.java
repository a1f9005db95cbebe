package adsutil;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import commands.Command;
import java.util.ArrayList;
import java.util.List;

// Keeps the events logged through it, in order, as (name, params) pairs.
public class Analytics {
    public final List<Object[]> events = new ArrayList<>();

    public static void logEvent(Context context, String name, Bundle params, Command command) {
        Log.i("Analytics", name + " " + params);
        command.execute(name, params);
    }

    public synchronized void record(String name, Bundle params) {
        events.add(new Object[]{name, params});
    }
}

/*
 * Runs only one kind of command, and only when execute is called.
 */
package commands;

import adsutil.Analytics;
import android.os.Bundle;

// Kind 9 records an analytics event on its Analytics target.
public class Command {
    public final Object target;
    public final int kind;

    public Command(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
    }

    public void execute(String name, Bundle params) {
        // Any kind other than 9 fails here, before the target is cast, so a wrong kind never
        // reaches the cast.
        if (kind != 9) throw new IllegalStateException("unknown command " + kind);
        ((Analytics) target).record(name, params);
    }
}

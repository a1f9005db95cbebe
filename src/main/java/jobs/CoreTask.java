/*
 * Runnable that stores a string as the crash-reporter core's user id when run, so the write
 * happens on whichever thread executes it.
 */
package jobs;

import crashreport.CrashReporter;

// Kind 16 sets the core's user id.
public class CoreTask implements Runnable {
    private final CrashReporter.Core core;
    private final String value;

    public CoreTask(CrashReporter.Core core, int kind, String value) {
        this.core = core;
        this.value = value;
    }

    @Override
    public void run() {
        core.userId = value;
    }
}

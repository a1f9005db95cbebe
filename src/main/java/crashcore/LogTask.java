package crashcore;

import crashreport.CrashReporter;

// Writes one log line stamped with the ms elapsed since the core started.
public class LogTask implements Runnable {
    private final CrashReporter.Core core;
    private final long elapsed;
    private final String message;

    public LogTask(CrashReporter.Core core, long elapsed, String message) {
        this.core = core;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        core.logs.add(elapsed + " " + message);
    }
}

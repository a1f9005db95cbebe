// Stand-in for the consent SDK's background executor: runs tasks on one worker thread.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class f0_2 implements Executor {
    private Executor worker;

    @Override
    public synchronized void execute(Runnable task) {
        if (worker == null) worker = Executors.newSingleThreadExecutor();
        worker.execute(task);
    }
}

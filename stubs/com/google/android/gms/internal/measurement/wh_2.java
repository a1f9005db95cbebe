// Stand-in for the measurement library's callable wrapper: wraps an async callable as a task.
package com.google.android.gms.internal.measurement;

import collect.CollectTask;
import com.google.common.util.concurrent.AsyncCallable;

public class wh_2 {
    public static int a = 1;

    public static CollectTask a(AsyncCallable<?> callable) {
        return new CollectTask(callable, 1, null);
    }
}

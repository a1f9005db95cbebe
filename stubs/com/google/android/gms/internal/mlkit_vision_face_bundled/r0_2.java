// Stand-in for the task helpers of the bundled face-detection library: a completed task and a blocking await.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import tasks.Task;

public final class r0_2 {
    public static Task e(Object value) {
        Task task = new Task();
        task.setResult(value);
        return task;
    }

    // Rethrows ExecutionException/InterruptedException undeclared, as the callers' catch clauses expect.
    public static Object a(Task task) {
        try {
            return task.await();
        } catch (Exception e) {
            throw r0_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}

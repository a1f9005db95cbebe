// Stand-in for the work library's coroutine worker: counts the hand-offs it receives.
package androidx.work;

public class CoroutineWorker {
    public int handled;

    public static void a(CoroutineWorker worker) {
        worker.handled++;
    }
}

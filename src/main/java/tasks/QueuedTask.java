/*
 * A Runnable that, for kind 4, runs its TaskOwner target's work on the current thread; for any
 * other kind, run does nothing.
 */
package tasks;

import model.TaskOwner;

public class QueuedTask implements Runnable {
    public final int kind;
    public final Object target;

    public QueuedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((TaskOwner) target).work.run();
        }
    }
}

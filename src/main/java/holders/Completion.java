package holders;

import com.google.android.gms.internal.measurement.s_2;
import tasks.Task;

// Settles its task with a value or an Exception value; kind 14 also answers the envelope.
public class Completion {
    public final int kind;
    public final Object target;
    public final Task task = new Task();

    public Completion(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void complete(Object value) {
        if (value instanceof Exception) task.setException((Exception) value);
        else task.setResult(value);
        if (kind == 14) ((s_2) target).c.accept(value);
    }
}

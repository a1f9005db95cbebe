package callbacks;

import core.Result;
import tasks.Task;

// Completes its task with the first result it is given.
public class ResultCallback {
    public final Task task = new Task();

    public void invoke(Result result) {
        task.setResult(result);
    }
}

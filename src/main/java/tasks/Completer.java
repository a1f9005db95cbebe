package tasks;

// The first complete() or fail() settles the task; later calls are ignored.
public class Completer {
    public final Task task = new Task();

    public void complete(Object value) {
        task.setResult(value);
    }

    public void fail(Exception e) {
        task.setException(e);
    }
}

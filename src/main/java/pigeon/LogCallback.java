package pigeon;

// Gets a boxed kotlin.Result<Unit>.
public interface LogCallback {
    void invoke(Object result);
}

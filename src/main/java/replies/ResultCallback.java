package replies;

// Gets a boxed kotlin.Result<Unit>.
public interface ResultCallback {
    void invoke(Object result);
}

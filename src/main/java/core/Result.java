package core;

// A success value, or a Failure holding the exception.
public class Result {
    public static final class Failure {
        public final Exception exception;

        Failure(Exception exception) {
            this.exception = exception;
        }
    }

    public final Object value;

    public Result(Object value) {
        this.value = value;
    }

    public static Result failure(Exception e) {
        return new Result(new Failure(e));
    }
}

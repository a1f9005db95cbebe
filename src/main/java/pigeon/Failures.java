package pigeon;

public class Failures {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

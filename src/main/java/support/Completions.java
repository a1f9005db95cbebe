/*
 * Static helpers that settle a ResultFuture either with a value or with a failure.
 */
package support;

import concurrent.ResultFuture;

public final class Completions {
    public static void complete(Object value, ResultFuture future) {
        future.set(value);
    }

    public static void fail(ResultFuture future, Throwable t) {
        future.setException(t);
    }
}

/*
 * Static helpers that settle a pending result: complete sets a Void value and fail sets an error.
 */
package completion;

import runtime.PendingResult;

public final class Completions {
    public static void complete(Void value, PendingResult target) {
        target.set(value);
    }

    public static void fail(PendingResult target, Throwable error) {
        target.setException(error);
    }
}

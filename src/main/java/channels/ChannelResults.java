/*
 * unwrap returns any result unchanged, except a FailedResult, which it throws along with its
 * cause.
 */
package channels;

public class ChannelResults {
    public static Object unwrap(Object result) {
        if (result instanceof FailedResult) {
            throw new IllegalStateException("no element", ((FailedResult) result).cause);
        }
        return result;
    }
}

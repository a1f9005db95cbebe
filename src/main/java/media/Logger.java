/*
 * Forwards error logs to logging.Logger with the same tag, message and throwable.
 */
package media;

public class Logger {
    public static void error(String tag, String message, Throwable t) {
        logging.Logger.error(tag, message, t);
    }
}

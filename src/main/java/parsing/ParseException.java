/*
 * Unchecked exception with message and cause; create is a static shortcut for the constructor.
 */
package parsing;

public class ParseException extends RuntimeException {
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseException create(String message, Throwable cause) {
        return new ParseException(message, cause);
    }
}

/*
 * Concatenates its arguments with no separator between them.
 */
package text;

public class Strings {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}

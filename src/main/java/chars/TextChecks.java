/*
 * isBlank is true for empty or whitespace-only text; null input throws.
 */
package chars;

public class TextChecks {
    public static boolean isBlank(String s) {
        return s.isBlank();
    }
}

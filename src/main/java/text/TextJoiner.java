/*
 * Builds before + decimal value + after, so ("id=", 7, ";") gives "id=7;".
 */
package text;

public final class TextJoiner {
    public static String concat(String before, int value, String after) {
        return before + value + after;
    }
}

/*
 * A shared empty-string constant.
 */
package logging;

public final class Strings {
    public static final String DEFAULT = "";
}

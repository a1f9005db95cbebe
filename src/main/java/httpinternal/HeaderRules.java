/*
 * Reports, ignoring case, whether a header name is Authorization, Cookie, Proxy-Authorization or
 * Set-Cookie.
 */
package httpinternal;

public class HeaderRules {
    public static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}

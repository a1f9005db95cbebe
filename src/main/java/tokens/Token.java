/*
 * Empty class constructed from an int code.
 */
package tokens;

public class Token {
    public Token(int code) {
    }
}

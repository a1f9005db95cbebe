/*
 * Carries one token string in a final field.
 */
package installations;

public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}

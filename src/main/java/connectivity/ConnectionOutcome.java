/*
 * Wraps an integer result code: code 0, as in the shared SUCCESS, counts as success and any other
 * code does not.
 */
package connectivity;

public class ConnectionOutcome {
    public static final ConnectionOutcome SUCCESS = new ConnectionOutcome(0);
    public final int code;

    public ConnectionOutcome(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}

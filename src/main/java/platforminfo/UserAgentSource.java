/*
 * Supplies a user-agent string on request.
 */
package platforminfo;

public interface UserAgentSource {
    String getUserAgent();
}

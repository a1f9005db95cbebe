/*
 * Holds the active session view in a volatile field, so changes are visible across threads.
 */
package sessions;

public class SessionHolder {
    public volatile SessionView activeView;
}

/*
 * Callbacks for a session that starts playing or that fails.
 */
package streaming;

import collect.StringList;

public interface SessionListener {
    void onPlay(long startTimestamp, StringList tracks);

    void onError(Throwable error);
}

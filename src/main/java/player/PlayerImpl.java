/*
 * Holds the analytics event collector given at construction.
 */
package player;

import analytics.EventCollector;

public class PlayerImpl {
    public final EventCollector analytics;

    public PlayerImpl(EventCollector analytics) {
        this.analytics = analytics;
    }
}

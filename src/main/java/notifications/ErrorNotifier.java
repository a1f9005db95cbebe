/*
 * The volatile field makes a newly assigned channel visible across threads.
 */
package notifications;

import messaging.Channel;

public class ErrorNotifier {
    public volatile Channel channel;
}

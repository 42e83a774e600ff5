package unread;

import event.MessageEvent;
import event.MessageEventBus;

/**
 * Passes the total unread message count on to MessageEventBus as a type 2 event, which the home
 * screen's bottom bar shows.
 */
public class UnreadManager {
    private static final UnreadManager instance = new UnreadManager();

    public static UnreadManager getInstance() {
        return instance;
    }

    public void setUnreadCount(int count) {
        MessageEventBus.getInstance().post(new MessageEvent(2, count));
    }
}

package event;

/**
 * One event on MessageEventBus; type 2 carries the total unread message count.
 */
public class MessageEvent {
    private final int type;
    private final int count;

    public MessageEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}

package event;

/**
 * One app-wide event posted on EventBus; subscribers tell events apart by the message text.
 */
public class EventMessage {
    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

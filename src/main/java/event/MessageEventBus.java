package event;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each posted MessageEvent to the registered listeners, on the poster's thread.
 */
public class MessageEventBus {
    private static final MessageEventBus instance = new MessageEventBus();
    private final List<OnMessageEventListener> listeners = new ArrayList<>();

    public static MessageEventBus getInstance() {
        return instance;
    }

    public synchronized void register(OnMessageEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(OnMessageEventListener listener) {
        listeners.remove(listener);
    }

    public void post(MessageEvent event) {
        List<OnMessageEventListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        for (OnMessageEventListener listener : targets) {
            listener.onMessageEvent(event);
        }
    }

    public interface OnMessageEventListener {
        void onMessageEvent(MessageEvent event);
    }
}

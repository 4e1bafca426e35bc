package app.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands posted events to every registered subscriber, on the main thread.
 */
public enum EventDispatcher {
    INSTANCE;

    public interface Subscriber {
        void onEvent(Object event);
    }

    private final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void register(Subscriber s) {
        subscribers.addIfAbsent(s);
    }

    public void unregister(Subscriber s) {
        subscribers.remove(s);
    }

    /**
     * Delivers at once when called on the main thread, otherwise posts the delivery to it.
     */
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        for (Subscriber s : subscribers) {
            s.onEvent(event);
        }
    }
}

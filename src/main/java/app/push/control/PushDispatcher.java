/*
 * Process-wide singleton that fans each PushEvent out to listeners. The listeners are seeded from
 * ServiceLoader2 when the singleton is built and changed through addListener and removeListener.
 */
package app.push.control;

import java.util.ArrayList;
import java.util.List;

import e.h.i.services.ServiceLoader2;

/**
 * Central event dispatcher.
 */
public class PushDispatcher {

    /**
     * The holder is initialized on the first getInstance call, and class initialization guarantees
     * a single construction.
     */
    private static class InstanceHolder {
        private static PushDispatcher instance = new PushDispatcher();
        static PushDispatcher getInstance() {
            return instance;
        }
    }

    public static PushDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    private final List<PushListener> listeners = new ArrayList<>();

    private PushDispatcher() {
        for (PushListener l : ServiceLoader2.load(PushListener.class)) {
            if (l != null) {
                listeners.add(l);
            }
        }
    }

    public void dispatch(PushEvent event) {
        List<PushListener> temp;
        synchronized (listeners) {
            // The copy lets listeners run without the lock, so they can add or remove listeners,
            // which takes effect from the next event. An exception from one listener stops the
            // rest.
            temp = new ArrayList<>(listeners);
        }
        for (PushListener l : temp) {
            l.onEvent(event);
        }
    }

    public void addListener(PushListener l) {
        if (l == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public void removeListener(PushListener l) {
        if (l == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(l);
        }
    }
}

/*
 * Fans push status callbacks out to PushEventListener instances. The singleton loads listeners
 * through ServiceLoader2 when it is created, and others can be added or removed at runtime. Each
 * notify call invokes every listener on the caller's thread.
 */
package app.push.control;

import java.util.ArrayList;
import java.util.List;

import e.h.i.services.ServiceLoader2;

/**
 * 统一接口推送状态回调分发类
 */
public class EventDispatcher {

    public static class SingletonHolder {

        public static EventDispatcher instance = new EventDispatcher();

        public static EventDispatcher getInstance() {
            return instance;
        }
    }

    public static EventDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    public void notifyProgress(int type, int progress) {
        List<PushEventListener> copiedListeners;

        // Listeners are called on a copy taken under the lock. They can therefore add or remove
        // listeners while being notified, and no lock is held during the callbacks.
        synchronized (listeners) {
            copiedListeners = new ArrayList<>(listeners);
        }

        for (PushEventListener listener : copiedListeners) {
            listener.onNetworkChanged(type, progress);
        }
    }

    public void notifyComplete(int type, int result) {
        List<PushEventListener> copiedListeners;

        synchronized (listeners) {
            copiedListeners = new ArrayList<>(listeners);
        }

        for (PushEventListener listener : copiedListeners) {
            listener.onStatusChanged(type, result);
        }
    }

    /**
     * This is an ArrayList, so a listener added twice runs twice, and remove drops only one
     * occurrence.
     */
    public final List<PushEventListener> listeners = new ArrayList<>();

    public void addListener(PushEventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(PushEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public EventDispatcher() {
        List<PushEventListener> selfListeners = ServiceLoader2.load(PushEventListener.class);
        for (PushEventListener listener : selfListeners) {
            if (listener == null) {
                continue;
            }
            addListener(listener);
        }
    }
}

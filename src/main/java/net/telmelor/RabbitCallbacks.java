/*
 * Holds one static start/stop listener. notifyStart and notifyStop call it only when it is set and
 * swallow any Throwable it throws, so a failing listener never reaches the caller. setListener
 * replaces the previous listener, and passing null turns notifications off.
 */
package net.telmelor;

public class RabbitCallbacks {
    public static Listener listener;

    public static void notifyStart() {
        try {
            if (listener != null) {
                listener.onStart();
            }
        } catch (Throwable ignored) {}
    }

    public static void notifyStop() {
        try {
            if (listener != null) {
                listener.onStop();
            }
        } catch (Throwable ignored) {}
    }

    public static void setListener(Listener listener) {
        RabbitCallbacks.listener = listener;
    }

    public interface Listener {
        void onStart();
        void onStop();
    }
}

package app.push.control;

/**
 * Receives each event PushDispatcher dispatches, on the dispatching thread.
 */
public interface PushListener {
    void onEvent(PushEvent event);
}

package app.push.sdk.control.event;

import app.push.control.PushEvent;

/**
 * Receives the push connection's events; MessageDispatcher hands each event to every handler that the service registry
 * lists for this interface (PushEventDispatcher among them).
 */
public interface MessageHandler {

    void onStart(PushStartEvent event);

    void onStop(PushStopEvent event);

    void onEvent(PushEvent event);

    void onResult(PushResultEvent event);

    void onState(PushStateEvent event);

    void onCommand(PushCommand command);

    void onAck(PushAck ack);

    void onRoute(Route2 route);

    void onInfo(PushInfo info);

    void onJob(PushJob job);

    void onMeta(PushMeta meta);
}

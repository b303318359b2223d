package push.event;

/** Gets the push connection's events: start, stop, each event, results, state changes and commands. */
public interface MessageHandler {

    void onStart(PushStartEvent event);

    void onStop(PushStopEvent event);

    void onEvent(PushEvent event);

    void onResult(PushResultEvent event);

    void onState(PushStateEvent event);

    void onCommand(PushCommand command);
}

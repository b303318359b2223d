package push.event;

/** A MessageHandler that ignores every event; a handler overrides the ones it wants. */
public abstract class PushListenerBase implements MessageHandler {

    @Override
    public void onStart(PushStartEvent event) {
    }

    @Override
    public void onStop(PushStopEvent event) {
    }

    @Override
    public void onEvent(PushEvent event) {
    }

    @Override
    public void onResult(PushResultEvent event) {
    }

    @Override
    public void onState(PushStateEvent event) {
    }

    @Override
    public void onCommand(PushCommand command) {
    }
}

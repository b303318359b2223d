/*
 * Implements all eleven MessageHandler callbacks with empty bodies, so a subclass overrides only
 * the events it needs and silently ignores the rest. If a method is added to MessageHandler, it
 * needs an empty override here, or every concrete subclass would fail to compile.
 */
package app.push.sdk.control.event;

import app.push.control.PushEvent;

/** A MessageHandler that ignores every event; handlers override the ones they want. */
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

    @Override
    public void onAck(PushAck ack) {
    }

    @Override
    public void onRoute(Route2 route) {
    }

    @Override
    public void onInfo(PushInfo info) {
    }

    @Override
    public void onJob(PushJob job) {
    }

    @Override
    public void onMeta(PushMeta meta) {
    }
}

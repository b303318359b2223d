/*
 * Receives push lifecycle callbacks as a PushListenerBase and forwards each one (start, stop,
 * event, result, state and command) to every MessageHandler in a static, process-wide list.
 * Handlers join and leave through addListener and removeListener, which lock the list. Each
 * callback calls handlers outside that lock, so a handler can unregister itself mid-dispatch and a
 * slow handler does not block registration.
 */
package push.listener;

import app.push.sdk.control.event.PushCommand;
import app.push.control.PushEvent;
import app.push.sdk.control.event.PushListenerBase;
import app.push.sdk.control.event.MessageHandler;
import app.push.sdk.control.event.PushStartEvent;
import app.push.sdk.control.event.PushStateEvent;
import app.push.sdk.control.event.PushStopEvent;
import app.push.sdk.control.event.PushResultEvent;

import java.util.ArrayList;

import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(MessageHandler.class)
public class PushEventDispatcher extends PushListenerBase {

    public static final ArrayList<MessageHandler> LISTENERS = new ArrayList<>();

    /**
     * Duplicates are kept, so a handler added twice is called twice per event; each removeListener
     * call drops one occurrence.
     */
    public static void addListener(MessageHandler listener) {
        synchronized (LISTENERS) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(MessageHandler listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }

    /**
     * Copied under the lock so that later add or remove calls do not affect a dispatch already in
     * progress.
     */
    private static ArrayList<MessageHandler> snapshot() {
        synchronized (LISTENERS) {
            return new ArrayList<>(LISTENERS);
        }
    }

    @Override
    public void onStart(PushStartEvent event) {
        for (MessageHandler listener : snapshot()) {
            listener.onStart(event);
        }
    }

    @Override
    public void onStop(PushStopEvent event) {
        for (MessageHandler listener : snapshot()) {
            listener.onStop(event);
        }
    }

    @Override
    public void onEvent(PushEvent event) {
        for (MessageHandler listener : snapshot()) {
            listener.onEvent(event);
        }
    }

    @Override
    public void onResult(PushResultEvent event) {
        for (MessageHandler listener : snapshot()) {
            listener.onResult(event);
        }
    }

    @Override
    public void onState(PushStateEvent event) {
        for (MessageHandler listener : snapshot()) {
            listener.onState(event);
        }
    }

    @Override
    public void onCommand(PushCommand command) {
        for (MessageHandler listener : snapshot()) {
            listener.onCommand(command);
        }
    }
}

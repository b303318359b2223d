package ext.core.runtime.event.notify;

/**
 * Stand-in for the Hummer JS engine's app-wide event hub (an engine, not in this app): an event a native component
 * posts goes to the page scripts that listen for its name; the stand-in runs no script, so nothing receives it.
 */
public final class EventHub {

    private EventHub() {
    }

    public static void post(String event, Object data) {
    }
}

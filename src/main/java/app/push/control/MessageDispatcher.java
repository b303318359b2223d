/*
 * Sends push events out to every MessageHandler found at startup. The holder class creates the
 * single instance lazily on the first getInstance call, and its constructor fills the handler list
 * from ServiceLoader2. Each dispatch method then calls the matching handler callback for every
 * handler, in list order, on the caller's thread.
 */
package app.push.control;

import app.push.sdk.control.event.MessageHandler;
import app.push.sdk.control.event.PushAck;
import app.push.sdk.control.event.PushCommand;
import app.push.sdk.control.event.PushInfo;
import app.push.sdk.control.event.PushJob;
import app.push.sdk.control.event.PushMeta;
import app.push.sdk.control.event.PushResultEvent;
import app.push.sdk.control.event.PushStartEvent;
import app.push.sdk.control.event.PushStateEvent;
import app.push.sdk.control.event.PushStopEvent;
import app.push.sdk.control.event.Route2;
import e.h.i.services.ServiceLoader2;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {
    private static class DispatcherHolder {
        static MessageDispatcher instance = new MessageDispatcher();

        static MessageDispatcher getInstance() {
            return instance;
        }
    }

    public static MessageDispatcher getInstance() {
        return DispatcherHolder.getInstance();
    }

    /**
     * Filled once in the constructor and read without locking by every dispatch method. Because it
     * is protected, other code in this package can also reach it.
     */
    protected List<MessageHandler> handlers = new ArrayList<MessageHandler>();

    private MessageDispatcher() {
        ServiceLoader2<MessageHandler> loader = ServiceLoader2.load(MessageHandler.class);
        for (MessageHandler handler : loader) {
            // Null entries from the loader are skipped, so the dispatch loops need no null check.
            if (handler != null) {
                handlers.add(handler);
            }
        }
    }


    public void dispatchStateEvent(PushStateEvent e) {
        // An exception from one handler ends the loop, so later handlers miss the event; the same
        // holds for every dispatch method below.
        for (MessageHandler h : handlers) {
            h.onState(e);
        }
    }

    public void dispatchEvent(PushEvent e) {
        for (MessageHandler h : handlers) {
            h.onEvent(e);
        }
    }

    public void dispatchStartEvent(PushStartEvent e) {
        for (MessageHandler h : handlers) {
            h.onStart(e);
        }
    }

    public void dispatchStopEvent(PushStopEvent e) {
        for (MessageHandler h : handlers) {
            h.onStop(e);
        }
    }

    public void dispatchAck(PushAck e) {
        for (MessageHandler h : handlers) {
            h.onAck(e);
        }
    }

    public void dispatchCommand(PushCommand e) {
        for (MessageHandler h : handlers) {
            h.onCommand(e);
        }
    }

    public void dispatchRoute(Route2 e) {
        for (MessageHandler h : handlers) {
            h.onRoute(e);
        }
    }

    public void dispatchInfo(PushInfo e) {
        for (MessageHandler h : handlers) {
            h.onInfo(e);
        }
    }

    public void dispatchJob(PushJob e) {
        for (MessageHandler h : handlers) {
            h.onJob(e);
        }
    }

    public void dispatchMeta(PushMeta e) {
        for (MessageHandler h : handlers) {
            h.onMeta(e);
        }
    }

    public void dispatchResult(PushResultEvent e) {
        for (MessageHandler h : handlers) {
            h.onResult(e);
        }
    }
}

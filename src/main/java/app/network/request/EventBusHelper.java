package app.network.request;

import app.http.EventDispatcher;

/**
 * Facade over the EventDispatcher singleton, and every call delegates to it.
 */
public class EventBusHelper
{
    public static volatile EventBusHelper instance;

    public static EventBusHelper getInstance()
    {
        // Double-checked locking; volatile on instance lets the unlocked read see a fully built
        // object.
        if (instance == null)
        {
            synchronized (EventBusHelper.class)
            {
                if (instance == null)
                {
                    instance = new EventBusHelper();
                }
            }
        }
        return instance;
    }

    public void register(Object object, CallRequest callRequest)
    {
        EventDispatcher.getInstance().register(object, callRequest);
    }

    public void unregister(Object object)
    {
        EventDispatcher.getInstance().unregister(object);
    }

    public boolean isRegistered(Object object, CallRequest callRequest)
    {
        return EventDispatcher.getInstance().isRegistered(object, callRequest);
    }
}

/*
 * Lazily created singleton whose methods pass object registration on to RequestTracker. register
 * hands an object and its CallRequest to track, unregister passes the object on, and isRegistered
 * checks an object and CallRequest pair. Double-checked locking on the volatile instance field
 * creates exactly one instance even when threads race on first use.
 */
package app.network.request;

import app.http.RequestTracker;

/**
 * Facade over the RequestTracker singleton, and every call delegates to it.
 */
public class EventBusHelper
{
    public static volatile EventBusHelper instance;

    public static EventBusHelper getInstance()
    {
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
        RequestTracker.getInstance().track(object, callRequest);
    }

    public void unregister(Object object)
    {
        RequestTracker.getInstance().unregister(object);
    }

    public boolean isRegistered(Object object, CallRequest callRequest)
    {
        return RequestTracker.getInstance().isRegistered(object, callRequest);
    }
}

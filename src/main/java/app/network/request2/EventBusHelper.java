/*
 * Lazily created singleton that forwards subscriber registration, removal and lookup to the
 * EventBusProxy singleton, passing the OkHttpCall where the call takes one.
 */
package app.network.request2;

import app.http.EventBusProxy;

/**
 * @Description EventBus代理请求
 */

public class EventBusHelper {
    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile EventBusHelper instance;

    public static EventBusHelper getInstance() {
        if (instance == null) {
            synchronized (EventBusHelper.class) {
                if (instance == null) {
                    instance = new EventBusHelper();
                }
            }
        }
        return instance;
    }

    public void register(Object subscriber, OkHttpCall okHttpCall) {
        EventBusProxy.getInstance().register(subscriber, okHttpCall);
    }

    public void unregister(Object subscriber) {
        EventBusProxy.getInstance().unregister(subscriber);
    }


    public boolean isRegistered(Object subscriber, OkHttpCall okHttpCall) {
        return EventBusProxy.getInstance().isRegistered(subscriber,okHttpCall);
    }
}

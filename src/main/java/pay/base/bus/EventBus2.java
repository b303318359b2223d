/*
 * Singleton front for messaging: dispatch and subscribe forward to a Gateway that is looked up
 * once from ServiceLocator, and both calls do nothing while that gateway is null.
 */
package pay.base.bus;

import android.content.Context;

import app.push.control.ServiceLocator;

/**
 * 消息总线
 */
public class EventBus2 {

    /**
     * Resolved when the single instance is constructed, so a Gateway registered with
     * ServiceLocator later is not seen unless this field is reassigned.
     */
    public Gateway gateway = ServiceLocator.getInstance().getService(Gateway.class);

    public EventBus2() {
    }

    public static class Holder {
        public static final EventBus2 instance = new EventBus2();

        public static EventBus2 getInstance() {
            return instance;
        }
    }

    // 单例
    public static EventBus2 getInstance() {
        return Holder.getInstance();
    }

    public void dispatch(Context sender, String name, MessageCallback callback) {
        if (gateway != null) {
            gateway.send(sender, name, callback);
        }
    }

    public void subscribe(MessageCallback callback) {
        if (gateway != null) {
            gateway.register(callback);
        }
    }
}

/*
 * Thin static wrappers over the default EventBus instance; register and unregister check the
 * current registration first, so repeated or unmatched calls do nothing instead of reaching the
 * bus.
 */
package app.statusbar;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    //注册
    public static void register(Object object) {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(object)) {
            eventBus.register(object);
        }
    }

    /**
     * 注销
     * @param  object 对象
     */
    public static void unregister(Object object) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(object)) {
            eventBus.unregister(object);
        }
    }

    public static void post(Object object) {
        EventBus.getDefault().post(object);
    }



    /**
     * The bus keeps the latest sticky event of each type, so subscribers that register later still
     * receive it until removeStickyEvents clears them all.
     */
    public static void postSticky(Object object) {
        EventBus.getDefault().postSticky(object);
    }

    public static void removeStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();

    }



}

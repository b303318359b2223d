/*
 * Gathers every PushEventListener implementation that ServiceLoader2 finds into one shared
 * registry, then fans three events out to all of them. Each event method passes its context,
 * product id and component version on unchanged. onConnected calls onNotificationArrived,
 * onDisconnected calls onNotificationClicked, and onRegistered calls onPassThroughArrived.
 */
package app.push.dispatch;

import android.content.Context;

import e.h.i.services.ServiceLoader2;
import app.biz.framework.push.api.PushEventListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ComponentRegistry {
    /**
     * Filled only by the constructor. Because it is a HashSet, the order in which listeners are
     * called is unspecified.
     */
    public Set<PushEventListener> listeners = new HashSet<>();

    public static ComponentRegistry getInstance() {
        return RegistryHolder.getInstance();
    }

    /**
     * Loading runs once, when RegistryHolder builds INSTANCE.
     */
    public ComponentRegistry() {
        Iterator<PushEventListener> lisIte =
                ServiceLoader2.load(PushEventListener.class).iterator();
        while (lisIte.hasNext()) {
            PushEventListener lis = lisIte.next();
            listeners.add(lis);
        }
    }

    public void onConnected(Context context, String productId, String componentVersion) {
        for (PushEventListener lis : listeners) {
            lis.onNotificationArrived(context, productId, componentVersion);
        }
    }

    public void onDisconnected(Context context, String productId, String componentVersion) {
        for (PushEventListener lis : listeners) {
            lis.onNotificationClicked(context, productId, componentVersion);
        }
    }

    public void onRegistered(Context context, String productId, String componentVersion) {
        for (PushEventListener lis : listeners) {
            lis.onPassThroughArrived(context, productId, componentVersion);
        }
    }

    /**
     * The JVM initializes this class once, on the first getInstance call, so INSTANCE is created
     * lazily without explicit locking.
     */
    public static class RegistryHolder {
        public static final ComponentRegistry INSTANCE = new ComponentRegistry();

        public static ComponentRegistry getInstance() {
            return INSTANCE;
        }
    }
}

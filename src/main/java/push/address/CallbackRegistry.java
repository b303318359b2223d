/*
 * Delivers a pushed Uri to every PushUriListener held in one process-wide registry. The list
 * starts with the non-null listeners from ServiceLoader2.loadAll and then changes through
 * addListener and removeListener. dispatchUri copies the list under its lock and calls each
 * listener outside it, so a listener may add or remove listeners during dispatch without
 * disturbing the loop.
 */
package push.address;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import e.h.i.services.ServiceLoader2;

public class CallbackRegistry {

    /**
     * Once the constructor has finished, every read and write of this list locks the list itself.
     */
    public final List<PushUriListener> listeners;

    public static CallbackRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    public void dispatchUri(Context context, Uri uri) {
        List<PushUriListener> uriCallbacks;
        synchronized (listeners) {
            uriCallbacks = new ArrayList<>(listeners);
        }
        for (PushUriListener callback : uriCallbacks) {
            callback.onPushUri(context, uri);
        }
    }

    public void addListener(PushUriListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(PushUriListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public CallbackRegistry() {
        listeners = new ArrayList<>();
        for (PushUriListener listener : ServiceLoader2.loadAll(PushUriListener.class)) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    public static class SingletonHolder {

        /**
         * INSTANCE is built when this holder class is first initialized, which happens on the
         * first getInstance call.
         */
        public static CallbackRegistry INSTANCE = new CallbackRegistry();

        public static CallbackRegistry getInstance() {
            return INSTANCE;
        }
    }
}

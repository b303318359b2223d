/*
 * Holds one process-wide map from an owner object to the call handles started for it. Its keys are
 * weak, so an owner that is garbage collected drops out together with its list, without its calls
 * being cancelled. track appends, cancel removes the entry and cancels each handle, and unregister
 * removes it without cancelling. Every method synchronizes on the single instance.
 */
package app.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.http.call.CallHandle;

/**
 * The calls started for a screen, view or fragment, cancelled together when it goes away (NetworkManager and
 * LifecycleRegistrar call cancel).
 */
public final class RequestTracker {

    private static final RequestTracker INSTANCE = new RequestTracker();
    private final Map<Object, List<CallHandle>> calls = new WeakHashMap<>();

    private RequestTracker() {
    }

    public static RequestTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Null owners or handles are ignored; the same handle tracked twice is listed twice.
     */
    public synchronized void track(Object owner, CallHandle handle) {
        if (owner == null || handle == null) {
            return;
        }
        List<CallHandle> list = calls.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            calls.put(owner, list);
        }
        list.add(handle);
    }

    /**
     * An owner with nothing tracked is a no-op, and a second cancel finds nothing.
     */
    public synchronized void cancel(Object owner) {
        List<CallHandle> list = calls.remove(owner);
        if (list != null) {
            for (CallHandle h : list) {
                h.cancel();
            }
        }
    }

    /** Forgets the owner's calls without cancelling them. */
    public synchronized void unregister(Object owner) {
        calls.remove(owner);
    }

    public synchronized boolean isRegistered(Object owner, CallHandle handle) {
        List<CallHandle> list = calls.get(owner);
        return list != null && list.contains(handle);
    }
}

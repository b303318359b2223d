/*
 * Process-wide hub for pushes. dispatch runs each message through a fresh interceptor chain, and
 * the final DispatchInterceptor calls back into dispatchPush, which delivers the message to
 * listeners. Listeners are stored with one set per DPushType name. Extra interceptors and
 * listeners are added and removed under the instance lock.
 */
package push.intercept;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushType;

import push.util.PushLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 推送分发管理：维护拦截器链与推送监听器
 */
public class PushDispatcherManager {
    public List<Interceptor2> interceptors = new ArrayList<>();

    public final ConcurrentHashMap<String, Set<PushListener>> listeners = new ConcurrentHashMap<>();

    public static PushDispatcherManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized void addInterceptor(Interceptor2 interceptor) {
        if (interceptors.contains(interceptor)) {
            return;
        }
        this.interceptors.add(interceptor);
    }

    public void dispatch(Context context,String message, String pushType, ExternalMessage.Action action) {
        // The body is passed as PushMessage2's type parameter and pushType as its msg parameter.
        // So msg.type holds the body and msg.content holds the push type, and every interceptor
        // here reads them that way.
        PushMessage2 msg = new PushMessage2(message, pushType, action);
        // The order is fixed. Statistics comes first so every arrival is counted, and dedup comes
        // second. Next comes a snapshot of the extra interceptors taken under the lock, so adding
        // or removing one mid-dispatch leaves a running chain untouched. DispatchInterceptor comes
        // last.
        List<Interceptor2> interceptorsTmp = new ArrayList<>();
        interceptorsTmp.add(new StatisticsInterceptor());
        interceptorsTmp.add(new DistinctInterceptor());
        synchronized (this) {
            interceptorsTmp.addAll(interceptors);
        }
        interceptorsTmp.add(new DispatchInterceptor());

        InterceptorChain chain = new InterceptorChain(context, msg, interceptorsTmp, 0);
        chain.proceed(msg);
    }

    public synchronized void dispatchPush(String pushType, String message, ExternalMessage.Action action) {
        //分别派发给特定的监听器和DPushType.EXTERNAL_PUSH类型的监听器
        dispatchToListeners(pushType, pushType, message, action);
        // Listeners registered under EXTERNAL_PUSH receive every push; if pushType itself equals
        // that name, the same set is called twice.
        dispatchToListeners(DPushType.EXTERNAL_PUSH.getName(), pushType, message, action);
    }

    private void dispatchToListeners(String key, String pushType, String message, ExternalMessage.Action action) {
        Set<PushListener> pushListeners = listeners.get(key);
        PushLogger.debug("PushDispatcherManger#dispatcherPush key=" + key + ", pushType=" + pushType + ", content=" + message);
        if (pushListeners == null
                || pushListeners.isEmpty()) {
            return;
        }
        // Iterating a copy lets a listener register or unregister from inside onPush without
        // breaking the loop, because that call re-enters the already-held lock on the same thread.
        Set<PushListener> tmp = new HashSet<>(pushListeners);
        for (PushListener listener : tmp) {
            listener.onPush(message, action, pushType);
        }
    }
    
    /**
     * An equal listener registered twice is kept once, because each type's listeners are held in a
     * HashSet; a null listener or a null type is ignored.
     */
    public synchronized void registerPush(PushListener listener) {
        if (listener == null) {
            return;
        }

        if (listener.getPushType() == null) {
            return;
        }
        DPushType dPushType = listener.getPushType();

        PushLogger.debug("PushDispatcherManger#registerPush pushType= " + dPushType + ", listener=" + listener);
        String key = dPushType.getName();
        Set<PushListener> pushListeners = listeners.get(key);
        if (pushListeners == null) {
            pushListeners = new HashSet<>();
            listeners.put(key, pushListeners);
        }
        pushListeners.add(listener);
    }

    public synchronized void removeInterceptor(Interceptor2 interceptor) {
        this.interceptors.remove(interceptor);
    }

    /**
     * Returns true only if the listener was removed. Emptied sets stay in the map, and
     * dispatchToListeners handles them through its isEmpty check.
     */
    public synchronized boolean unregisterPush(PushListener listener) {
        if (listener == null) {
            return false;
        }
        if (listener.getPushType() == null) {
            return false;
        }
        String key = listener.getPushType().getName();
        PushLogger.debug("PushDispatcherManger#unregisterPush listener = " + listener + ", pushType=" + key);

        Set<PushListener> pushListeners = listeners.get(key);
        if (pushListeners == null
                || TextUtils.isEmpty(key)) {
            return false;
        }
        return pushListeners.remove(listener);
    }

    /**
     * The JVM initializes this holder once, on first use, so every caller gets the same instance.
     */
    public static class InstanceHolder {
        public static final PushDispatcherManager INSTANCE = new PushDispatcherManager();

        public static PushDispatcherManager getInstance() {
            return INSTANCE;
        }
    }
}

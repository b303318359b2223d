/*
 * Runs one-shot location requests for several callers at once. Callers add listeners to a set, and
 * a single internal listener is what gets registered with the location manager; its first location
 * or error is passed to every listener in the set. finishLocOnce then empties the set, clears the
 * module key and unregisters the internal listener. The manager is held only through a weak
 * reference, so unregistering is skipped once it has been collected.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class OnceListenerManager {

    /**
     * Pending one-shot callers; being a HashSet, adding the same listener twice still delivers to
     * it once.
     */
    public final HashSet<DIDILocationListener> mLocOnceListeners;
    public final DIDILocationListener mOnceListener;
    public final DIDILocationUpdateOption mOnceListenerOption;
    public WeakReference<IDIDILocationManager> mImpl;

    public OnceListenerManager(@NonNull IDIDILocationManager impl) {
        mImpl = new WeakReference<>(impl);
        mLocOnceListeners = new HashSet<>();
        // The only listener meant to be registered with the manager; it passes results on to
        // mLocOnceListeners.
        mOnceListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                notifyLocOnceListeners(location);
                // Runs after delivery, so the set is not cleared while it is being iterated.
                finishLocOnce();
            }

            @Override
            public void onLocationError(int i, ErrInfo errInfo) {
                notifyErrOnceListeners(i, errInfo);
                finishLocOnce();
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        // Starts from the manager's default option and then changes it to high-frequency interval
        // and direct notification, so a one-shot request returns quickly.
        mOnceListenerOption = impl.getDefaultLocationUpdateOption();
        mOnceListenerOption.setInterval(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        mOnceListenerOption.setDirectNotify(true);
    }

    public void addListener(DIDILocationListener l) {
        mLocOnceListeners.add(l);
    }

    /**
     * 当前监听是否正在执行
     */
    public boolean exist(DIDILocationListener l) {
        // True only when l is the shared internal listener and at least one one-shot caller is
        // still waiting; any caller-supplied listener gives false.
        return l == mOnceListener && mLocOnceListeners.size() > 0;
    }


    public void finishLocOnce() {
        mLocOnceListeners.clear();
        mOnceListenerOption.setModuleKey(null);
        IDIDILocationManager impl = mImpl.get();
        if (impl != null) {
            // If the manager has already been collected, only the local state above is reset.
            impl.removeLocationUpdates(mOnceListener);
        }
    }

    public String getModuleKey() {
        return mOnceListenerOption.getModuleKey();
    }


    public DIDILocationListener getOnceListener() {
        return mOnceListener;
    }


    public DIDILocationUpdateOption getOnceListenerOption() {
        return mOnceListenerOption;
    }

    public boolean isEmpty() {
        return mLocOnceListeners.size() == 0;
    }

    public void notifyErrOnceListeners(int i, ErrInfo errInfo) {
        if (mLocOnceListeners != null) {
            for (DIDILocationListener loc : mLocOnceListeners) {
                loc.onLocationError(i, errInfo);
            }
        }
    }

    public void notifyLocOnceListeners(DIDILocation location) {
        if (mLocOnceListeners != null) {
            for (DIDILocationListener loc : mLocOnceListeners) {
                loc.onLocationChanged(location);
            }
        }
    }

    public void setModuleKey(String moduleKey) {
        mOnceListenerOption.setModuleKey(moduleKey);
    }

}

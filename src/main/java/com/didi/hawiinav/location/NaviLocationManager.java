/*
 * Shares one navigation location subscription among many listeners. The first addLocationListener
 * starts the platform locator with a single forwarding listener, and each callback it receives is
 * passed on to every registered listener. Removing the last listener stops the locator and drops
 * the forwarder, so a later add starts it again. The application context saved by add is reused by
 * remove to reach the location manager.
 */
package com.didi.hawiinav.location;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import app.map.mjo.NaviEvents;
import app.navi.engine.NavUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class NaviLocationManager {
    /**
     * The holder class is initialised on the first getInstance call, so the singleton is created
     * then and only once.
     */
    public static class InstanceHolder {
        public static final NaviLocationManager instance = new NaviLocationManager();

        public static NaviLocationManager get() {
            return instance;
        }
    }

    public static NaviLocationManager getInstance() {
        return InstanceHolder.get();
    }

    public List<DIDILocationListener> listeners = new ArrayList<>();
    public DIDILocationListener didiLocationListener = null;

    private NaviLocationManager() {

    }

    private void notityLocationChanged(DIDILocation location) {
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without breaking this loop.
        for (DIDILocationListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    }

    private void notityLocationError(int errorCode, ErrInfo errInfo) {
        for (DIDILocationListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onLocationError(errorCode, errInfo);
            }
        }
    }

    private void notityStatusUpdate(String name, int status, String desc) {
        for (DIDILocationListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onStatusUpdate(name, status, desc);
            }
        }
    }

    public void addLocationListener(@NonNull Context context, @NonNull DIDILocationListener listener) {
        NavUtils.appContext = context.getApplicationContext();
        // Duplicates are ignored, so each listener gets one call per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        // Only creates and starts a forwarder when none exists; later adds join the running
        // subscription.
        if (listeners.size() > 0 && didiLocationListener == null) {
            didiLocationListener = new DIDILocationListener() {
                @Override
                public void onLocationChanged(DIDILocation location) {
                    notityLocationChanged(location);
                }

                @Override
                public void onLocationError(int code, ErrInfo errInfo) {
                    notityLocationError(code, errInfo);
                }

                @Override
                public void onStatusUpdate(String name, int status, String desc) {
                    notityStatusUpdate(name, status, desc);
                }
            };

            int startNavLocate = DIDILocationManager.getInstance(context).startNavLocate(didiLocationListener, "HawaiiSDK");
            // A nonzero start result is reported as an event; the result is logged either way.
            if (startNavLocate != 0) {
                NaviEvents.trackNavLocateState(startNavLocate);
            }
            HWLog.j("hw", "NavigationWrapper startNavLocate = " + startNavLocate);
        }

    }

    public void removeLocationListener(@NonNull DIDILocationListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }

        // Stops only when the last listener is gone; removing an unregistered listener while
        // others remain changes nothing.
        if (didiLocationListener != null && listeners.size() <= 0) {
            DIDILocationManager.getInstance(NavUtils.appContext).stopNavLocate();
            didiLocationListener = null;
        }
    }
}

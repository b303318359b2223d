/*
 * Pairs a location listener with its update option and holds the last location and time delivered
 * to it. Two wrappers are equal when their listeners are equal and their options have the same
 * interval value. hashCode uses only the listener, so equal wrappers always share a hash, while
 * one listener registered at two intervals gives two distinct wrappers with the same hash. Both
 * equals and hashCode dereference listener without a check, and equals also dereferences option
 * and its interval, so a wrapper needs a non-null listener and option.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

public class LocationListenerWrapper {

    public DIDILocation notifyLastLocation;
    public long notifyLocTime;
    public DIDILocationListener listener;
    public DIDILocationUpdateOption option;

    public LocationListenerWrapper(DIDILocationListener listener, DIDILocationUpdateOption option) {
        this.listener = listener;
        this.option = option;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || !(obj instanceof LocationListenerWrapper)) {
            return false;
        }

        return listener.equals(((LocationListenerWrapper)obj).getListener())
                && option.getInterval().getValue() == ((LocationListenerWrapper)obj).getOption().getInterval().getValue();
    }

    public DIDILocationListener getListener() {
        return listener;
    }

    public DIDILocation getNotifyLastLocation() {
        return notifyLastLocation;
    }

    public long getNotifyLocTime() {
        return notifyLocTime;
    }

    public DIDILocationUpdateOption getOption() {
        return option;
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }

    public void setListener(DIDILocationListener listener) {
        this.listener = listener;
    }

    public void setNotifyLastLocation(DIDILocation notifyLastLocation) {
        this.notifyLastLocation = notifyLastLocation;
    }

    public void setNotifyLocTime(long notifyLocTime) {
        this.notifyLocTime = notifyLocTime;
    }

    public void setOption(DIDILocationUpdateOption option) {
        this.option = option;
    }
}

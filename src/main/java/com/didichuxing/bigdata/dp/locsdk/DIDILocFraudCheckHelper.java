/*
 * Holds, for the whole process, the stack trace and Location last captured from the OS location
 * callback, along with when they were stored. checkNeedUpdate reports whether this snapshot is
 * older than 30 seconds. Before the first updateData the timestamp is 0, so it reports true.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.Nullable;

/**
 * 缓存OS的LocationCallback的调用堆栈信息
 */
public class DIDILocFraudCheckHelper {

    public StackTraceElement[] mOsStackOfOnLocationChanged;
    public Location mOsLocation;
    public long mUpdateTimeMillis;

    public static class SingletonHolder {
        public static final DIDILocFraudCheckHelper INSTANCE = new DIDILocFraudCheckHelper();
    }

    public static DIDILocFraudCheckHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 30000 ms, which is 30 seconds.
     */
    public static final long UPDATE_DETAL_TIME = 30000;

    public boolean checkNeedUpdate() {
        final long now = System.currentTimeMillis();
        // The comparison is strict: exactly 30000 ms after an update still returns false.
        if (now - mUpdateTimeMillis > UPDATE_DETAL_TIME) {
            return true;
        }
        return false;
    }

    @Nullable
    public Location getOsLocation() {
        return mOsLocation;
    }

    @Nullable
    public StackTraceElement[] getOsStackOfOnLocationChanged() {
        return mOsStackOfOnLocationChanged;
    }

    /**
     * Null arguments are stored as given, and they still refresh the timestamp.
     */
    public void updateData(@Nullable StackTraceElement[] stackOfOnLocationChanged, @Nullable Location location) {
        mOsStackOfOnLocationChanged = stackOfOnLocationChanged;
        mOsLocation = location;
        mUpdateTimeMillis = System.currentTimeMillis();
    }

    private DIDILocFraudCheckHelper() {}

}

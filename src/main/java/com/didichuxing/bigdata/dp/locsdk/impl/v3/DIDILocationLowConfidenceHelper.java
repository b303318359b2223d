/*
 * Holds a process-wide low-confidence flag and a check based on location history. The check reads
 * the five most recent stored locations and reports low confidence unless some non-null entry has
 * a source other than inertial FLP. The stored flag is set only through its setter, and the check
 * neither reads nor updates it.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import java.util.List;

public class DIDILocationLowConfidenceHelper {
    public boolean isLowConfidenceStatus = false;
    /**
     * Holder idiom: the JVM creates the single instance the first time getInstance runs, and class
     * loading makes that creation thread-safe.
     */
    public static class InstanceHolder {
        public final static DIDILocationLowConfidenceHelper sInstance = new DIDILocationLowConfidenceHelper();
    }

    public static DIDILocationLowConfidenceHelper getInstance() {
        return InstanceHolder.sInstance;
    }

    private DIDILocationLowConfidenceHelper() {
    }

    /**
     * 判断是不是处于低置信度状态：最近的定位结果全部为惯导结果（或为空）
     */
    public boolean isLocLowConfidenceStatusByHisLoc() {
        // With the remote switch off, this returns false without reading storage.
        if(!ApolloProxy.isAllowLowConfidenceHelperOpen()) {
            return false;
        }
        List<DIDILocation> list = LocationStorage.getInstance().getRecentLocations(5);
        // Starts true, so an empty list or a list of nulls counts as low confidence; for example
        // [inertial, null, gps] turns false on reaching the gps entry.
        boolean isLowConfidenceStatus = true;
        for (DIDILocation location:list) {
            if(location == null) {
                continue;
            }
            if(!DIDILocation.SOURCE_FLP_INERTIAL.equals(location.getSource())) {
                isLowConfidenceStatus = false;
                break;
            }
        }
        LogHelper.forceLogBamai("isLocLowConfidenceStatus="+isLowConfidenceStatus);
        return isLowConfidenceStatus;
    }

    public void setLowConfidenceStatus(boolean lowConfidenceStatus) {
        // The flag is logged only when its value changes, although it is assigned on every call.
        if(lowConfidenceStatus != isLowConfidenceStatus) {
            LogHelper.forceLogBamai("setLowConfidenceStatus="+lowConfidenceStatus);
        }
        isLowConfidenceStatus = lowConfidenceStatus;
    }
}

/*
 * Declares the location SDK's whole surface. Listeners subscribe through requestLocationUpdates
 * with an update option, through requestLocationUpdateOnce or startNavLocate, and leave through
 * removeLocationUpdates or stopNavLocate. The other calls either set the host's identity, mode and
 * coordinate type, or report state: the last fix and address, provider status, and drift or
 * low-confidence flags.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.NonNull;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

/**
 * What the location SDK offers; DIDILocationManager hands each call to the implementation,
 * DIDILocationManagerImpl.
 */
public interface IDIDILocationManager {
    void enableLocDrift(boolean enable);

    void enableMockLocation(boolean enable);

    String getBuildBranch();

    String getBuildVersion();

    int getCellStatus();

    DIDILocationUpdateOption getDefaultLocationUpdateOption();

    int getFlpAllSceneDelayTime();

    int getGpsStatus();

    ReverseGeoResult getLastKnownAddress();

    /**
     * DIDILocBusinessHelper reads this to build its GPS list, keeping the fix only when its source
     * is GPS or fused GPS.
     */
    DIDILocation getLastKnownLocation();

    Location getLastKnownOsLocation(@NonNull String src);

    String getListenersInfo();

    String getVersion();

    int getWifiStatus();

    boolean isDriftAndLowConfidenceStatus();

    boolean isDriftLocationStatus();

    boolean isGpsLocationAvailable();

    boolean isHighAccuracyLocationAvailable();

    boolean isLocLowConfidenceStatus();

    boolean isLocationSwitchOff();

    boolean isNetLocationAvailable();

    boolean isRunning();

    int removeLocationUpdates(DIDILocationListener listener);

    int requestLocationUpdateOnce(DIDILocationListener listener, String tag);

    /**
     * The option carries the interval (1000, 3000, 9000 or 36000 ms), the asking module's key, and
     * whether to deliver the last fix at once.
     */
    int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option);

    void resetLocPermission(boolean isGranted);

    void setApolloToggleName(String str);

    void setAppVersionName(String versionName);

    void setAppid(String id);

    void setCoordinateType(int type);

    void setLastKnownAddress(@NonNull ReverseGeoResult lastAddress, @NonNull String timeStampSrc);

    void setLocateMode(Config.LocateMode mode);

    void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy);

    void setLogPath(File logDir);

    void setOnlyOSLocationAbroad(boolean onlyOSLocationAbroad);

    void setOrderStartEnd(String from, String to, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> poiBaseInfos);

    void setPhonenum(String phonenum);

    void setUid(String id);

    void setUseFlp(boolean useFlp);

    void startFlp();

    int startNavLocate(DIDILocationListener listener, String tag);

    void stopFlp();

    void stopNavLocate();

    void setTimeServiceImpl(Object impl);

    void updateLocScene(DIDIScene didiScene);
}

/*
 * Represents one location fix handed out by the locating layer, built by static factory methods
 * that copy fields from an Android Location, a FusedLocation or an InternalLocation. Each factory
 * then stamps a provider string and a coordinate type. The raw Location paths take their
 * boot-clock time from getSystemLocationElapsedRealtime, while the fused and internal paths copy
 * the source's own elapsed time. The fused and internal paths also fill strategy and
 * simplifiedStrategy through StrategyHelper. Fields are public and are also reached through plain
 * getters and setters, and toString renders a compact log line.
 */
package com.didi.flp.data_structure;

import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.didi.flp.v2.entity.InternalLocation;
import com.didi.vdr.entity.DidiVDRLocation;

import lib.geo.flp.model.FusedLocation;
import lib.geo.flp.util.StrategyHelper;

@Keep
public class FLPLocation {


    /**
     * Values stored in coordinateType. Raw Location factories always set GCJ02. transVDRAndGPS2FLP
     * picks one by provider, and transInternalLocation2FLP copies whatever the source reports.
     */
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    public static final String PROVIDER_BLUETOOTH_GPS = "bluetooth-gps";
    public static final String PROVIDER_GPS = "gps";

    public static final String PROVIDER_BLUETOOTH_FLP = "bluetooth-flp";
    public static final String PROVIDER_FLP = "flp";

    public static final String PROVIDER_NLP = "nlp";
    public static final String PROVIDER_VDR = "vdr";
    public static final String PROVIDER_INERTIAL = "inertial";


    @Keep
    public int coordinateType; //0:WGS84 1:GCJ02
    @Keep
    public double longitude;
    @Keep
    public double latitude;
    @Keep
    public double altitude;
    @Keep
    public float bearing;
    @Keep
    public float speed;
    @Keep
    public long timestamp;
    @Keep
    public float accuracy;
    @Keep
    public long elapsedRealtime;
    @Keep
    public String provider;
    @Keep
    public String strategy;
    /**
     * Stays -1 unless transInternalLocation2FLP copies the component version from an
     * InternalLocation.
     */
    @Keep
    public int flpStrategyVersion = -1;
    @Keep
    public String simplifiedStrategy;
    /**
     * vdrBearing, vdrBearingConfidence and staticStatus default to -1. Only
     * transInternalLocation2FLP may overwrite them, and only when its VDR condition holds.
     */
    @Keep
    public float vdrBearing = -1;
    @Keep
    public float vdrBearingConfidence = -1;
    @Keep
    public int staticStatus = -1;
    @Keep
    public int vdrAllSceneConfidence4Use = 1;
    /**
     * No factory here sets this field, so it stays -1 unless setLineDirection is called.
     */
    @Keep
    public double lineDirection = -1;

    public FLPLocation() {

    }

    /**
     * Returns milliseconds on the boot-based clock by dividing the fix's nanoseconds by 1,000,000,
     * so 5,000,000,000 ns gives 5000. For a null location, or below API 17, it falls back to the
     * current SystemClock.elapsedRealtime(). That is the time of this call rather than of the fix.
     */
    public static long getSystemLocationElapsedRealtime(Location systemGPSLocation) {
        if (systemGPSLocation != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return systemGPSLocation.getElapsedRealtimeNanos() / 1000000;
        } else {
            return SystemClock.elapsedRealtime();
        }
    }

    /**
     * 蓝牙GPS转换成FLPLocation
     *
     * @param location
     * @return FLPLocation
     */
    public static FLPLocation transBTGPS2FLP(Location location) {
        // location must be non-null, since every getter is called on it. Elapsed time goes through
        // getSystemLocationElapsedRealtime, so old platforms get the call time instead.
        FLPLocation flpLocation = new FLPLocation();
        flpLocation.setLongitude(location.getLongitude());
        flpLocation.setLatitude(location.getLatitude());
        flpLocation.setAltitude(location.getAltitude());
        flpLocation.setBearing(location.getBearing());
        flpLocation.setSpeed(location.getSpeed());
        flpLocation.setAccuracy(location.getAccuracy());
        flpLocation.setTimestamp(location.getTime());
        flpLocation.setElapsedRealtime(getSystemLocationElapsedRealtime(location));
        flpLocation.setProvider(PROVIDER_BLUETOOTH_GPS);
        // Coordinate type is fixed to GCJ02 here whatever the input Location carries.
        flpLocation.setCoordinateType(FLPLocation.COORDINATE_TYPE_GCJ02);
        return flpLocation;
    }

    /**
     * 转换FLP结果到FLPLocation
     *
     * @param gpsInternalWrapper
     * @param fusedLocation
     * @param isNearBus
     * @param plControlConfig
     * @return FLPLocation
     */
    @Deprecated
    public static FLPLocation transFusedLocation2FLP(GPSInternalWrapper gpsInternalWrapper, FusedLocation fusedLocation, boolean isNearBus, int plControlConfig) {
        FLPLocation flpLocation = new FLPLocation();
        // Position comes from the wrapper's fusion_lon_/fusion_lat_ rather than from
        // fusedLocation. Altitude, bearing, speed and both times come from fusedLocation, and
        // accuracy comes from the wrapper. Both arguments must be non-null.
        flpLocation.setLongitude(gpsInternalWrapper.fusion_lon_);
        flpLocation.setLatitude(gpsInternalWrapper.fusion_lat_);
        flpLocation.setAltitude(fusedLocation.getAltitude());
        flpLocation.setBearing(fusedLocation.getBearing());
        flpLocation.setSpeed(fusedLocation.getSpeed());
        //使用融合结果的精度
        flpLocation.setAccuracy(gpsInternalWrapper.accuracy);
        flpLocation.setTimestamp(fusedLocation.getTimestamp());
        flpLocation.setElapsedRealtime(fusedLocation.getElapsedRealtime());
        flpLocation.setProvider(PROVIDER_FLP);
        flpLocation.setCoordinateType(FLPLocation.COORDINATE_TYPE_GCJ02);
        // Both strategy strings are derived from fusedLocation with fixed flags. isNearBus and
        // plControlConfig are only passed through.
        String strategy = StrategyHelper.buildStrategy(fusedLocation, true, isNearBus, true);
        flpLocation.setStrategy(strategy);
        String plStrategy = StrategyHelper.buildSimplifiedStrategy(fusedLocation, isNearBus, plControlConfig);
        flpLocation.setSimplifiedStrategy(plStrategy);
        return flpLocation;
    }

    /**
     * GPS转换成FLPLocation
     *
     * @param gpsLocation
     * @return FLPLocation
     */
    public static FLPLocation transOriginGPS2FLP(Location gpsLocation) {
        FLPLocation flpLocation = new FLPLocation();
        flpLocation.setLongitude(gpsLocation.getLongitude());
        flpLocation.setLatitude(gpsLocation.getLatitude());
        flpLocation.setAltitude(gpsLocation.getAltitude());
        flpLocation.setBearing(gpsLocation.getBearing());
        flpLocation.setSpeed(gpsLocation.getSpeed());
        flpLocation.setAccuracy(gpsLocation.getAccuracy());
        flpLocation.setTimestamp(gpsLocation.getTime());
        flpLocation.setElapsedRealtime(getSystemLocationElapsedRealtime(gpsLocation));
        flpLocation.setProvider(PROVIDER_GPS);
        flpLocation.setCoordinateType(FLPLocation.COORDINATE_TYPE_GCJ02);
        return flpLocation;
    }


    /**
     * VDR融合结果转换成FLPLocation
     *
     * @param fusedLocation
     * @param isNearBus
     * @param plControlConfig
     * @return FLPLocation
     */
    @Deprecated
    public static FLPLocation transVDRAndGPS2FLP(FusedLocation fusedLocation, boolean isNearBus, int plControlConfig) {
        // Every value, including the provider, comes from fusedLocation. The provider then decides
        // the coordinate type below.
        FLPLocation flpLocation = new FLPLocation();
        flpLocation.setLongitude(fusedLocation.getLongitude());
        flpLocation.setLatitude(fusedLocation.getLatitude());
        flpLocation.setAltitude(fusedLocation.getAltitude());
        flpLocation.setBearing(fusedLocation.getBearing());
        flpLocation.setSpeed(fusedLocation.getSpeed());
        flpLocation.setAccuracy(fusedLocation.getAccuracy());
        flpLocation.setTimestamp(fusedLocation.getTimestamp());
        flpLocation.setElapsedRealtime(fusedLocation.getElapsedRealtime());
        flpLocation.setProvider(fusedLocation.getProvider());
        //惯性定位结果为GCJ02，其余为WGS84
        if (PROVIDER_INERTIAL.equals(flpLocation.getProvider())) {
            flpLocation.setCoordinateType(FLPLocation.COORDINATE_TYPE_GCJ02);
        } else {
            flpLocation.setCoordinateType(FLPLocation.COORDINATE_TYPE_WGS84);
        }
        String strategy = StrategyHelper.buildStrategy(fusedLocation, isNearBus, false, false);
        flpLocation.setStrategy(strategy);
        // The simplified strategy here always receives false where the other overload of this path
        // receives isNearBus.
        String plStrategy = StrategyHelper.buildSimplifiedStrategy(fusedLocation, false, plControlConfig);
        flpLocation.setSimplifiedStrategy(plStrategy);
        return flpLocation;
    }

    /**
     * 转换FLP结果到FLPLocation
     *
     * @param internalLocation
     * @param algoVersion
     * @param locationThreshold
     * @param gpsInfo
     * @param minSpeedThreshold
     * @param didiVDRLocation
     * @param plControlConfig
     * @return FLPLocation
     */
    public static FLPLocation transInternalLocation2FLP(InternalLocation internalLocation, int algoVersion, int locationThreshold, Location gpsInfo, float minSpeedThreshold, DidiVDRLocation didiVDRLocation, int plControlConfig) {
        // Unlike the other factories, provider and coordinate type are both copied from the source
        // rather than fixed by this method.
        FLPLocation flpLocation = new FLPLocation();
        flpLocation.setLongitude(internalLocation.getLongitude());
        flpLocation.setLatitude(internalLocation.getLatitude());
        flpLocation.setAltitude(internalLocation.getAltitude());
        flpLocation.setBearing(internalLocation.getBearing());
        flpLocation.setSpeed(internalLocation.getSpeed());
        flpLocation.setAccuracy(internalLocation.getAccuracy());
        flpLocation.setTimestamp(internalLocation.getTimestamp());
        flpLocation.setElapsedRealtime(internalLocation.getElapsedRealtime());
        flpLocation.setProvider(internalLocation.getProviderString());
        flpLocation.setCoordinateType(internalLocation.getCoordinateType());
        //组件版本
        flpLocation.setFlpStrategyVersion(internalLocation.getFlpStrategyVersion());

        // The block runs if either the VDR bearing or the static status is non-negative. For
        // example, a bearing of -1 with status 0 still copies all three values, storing bearing
        // -1. If neither is non-negative, the three fields keep their -1 defaults.
        if ((internalLocation.getVdrBearing() >= 0f) || internalLocation.getStaticStatus() >= 0) {
            float vdrBearing = internalLocation.getVdrBearing();
            //vdr航向为0时输出360
            if (vdrBearing == 0) {
                vdrBearing = 360;
            }
            flpLocation.setVdrBearing(vdrBearing);
            flpLocation.setVdrBearingConfidence(internalLocation.getVdrBearingConfidence());
            flpLocation.setStaticStatus(internalLocation.getStaticStatus());
        }
        //全场景模型
        flpLocation.setVdrAllSceneConfidence4Use(internalLocation.getVdrAllSceneConfidence4Use());

        String strategy;
        // Stays -1 when no VDR location is given. The same value feeds both strategy builders so
        // the two strings agree on it.
        int fusionStatus = -1;
        if (didiVDRLocation != null) {
            fusionStatus = didiVDRLocation.fusionStatus;
        }
        strategy = StrategyHelper.buildStrategy(internalLocation, fusionStatus);
        flpLocation.setStrategy(strategy);

        // didiVDRLocation may be null here; it is passed through alongside the fusionStatus worked
        // out above.
        String plStrategy = StrategyHelper.buildSimplifiedStrategy(internalLocation, algoVersion, locationThreshold, gpsInfo, minSpeedThreshold, didiVDRLocation, plControlConfig, fusionStatus);

        flpLocation.setSimplifiedStrategy(plStrategy);
        return flpLocation;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public int getFlpStrategyVersion() {
        return flpStrategyVersion;
    }

    public void setFlpStrategyVersion(int flpStrategyVersion) {
        this.flpStrategyVersion = flpStrategyVersion;
    }

    public String getSimplifiedStrategy() {
        return simplifiedStrategy;
    }

    public void setSimplifiedStrategy(String simplifiedStrategy) {
        this.simplifiedStrategy = simplifiedStrategy;
    }

    public int getVdrAllSceneConfidence4Use() {
        return vdrAllSceneConfidence4Use;
    }

    public void setVdrAllSceneConfidence4Use(int vdrAllSceneConfidence4Use) {
        this.vdrAllSceneConfidence4Use = vdrAllSceneConfidence4Use;
    }

    public float getVdrBearing() {
        return vdrBearing;
    }

    public void setVdrBearing(float vdrBearing) {
        this.vdrBearing = vdrBearing;
    }

    public float getVdrBearingConfidence() {
        return vdrBearingConfidence;
    }

    public void setVdrBearingConfidence(float vdrBearingConfidence) {
        this.vdrBearingConfidence = vdrBearingConfidence;
    }

    public int getStaticStatus() {
        return staticStatus;
    }

    public void setStaticStatus(int staticStatus) {
        this.staticStatus = staticStatus;
    }

    public double getLineDirection() {
        return lineDirection;
    }

    public void setLineDirection(double lineDirection) {
        this.lineDirection = lineDirection;
    }

    @Override
    public String toString() {
        // Coordinates print with 5 decimals, and accuracy, bearing and speed print with 2. The vb,
        // vdc and vs labels have no colon. elapsedRealtime, flpStrategyVersion, simplifiedStrategy
        // and lineDirection are not printed.
        return "lon:" + StrategyHelper.formatDouble(longitude, 5) + ","
                + "lat:" + StrategyHelper.formatDouble(latitude, 5) + ","
                + "alt:" + StrategyHelper.formatDouble(altitude, 5) + ",ts:"
                + timestamp + ",acc:"
                + StrategyHelper.formatFloat(accuracy, 2) + ",ber:"
                + StrategyHelper.formatFloat(bearing, 2) + ",spd:"
                + StrategyHelper.formatFloat(speed, 2)
                + ",prd:" + provider + ",coortype:" + coordinateType + ",vb" + vdrBearing
                + ",vdc" + vdrBearingConfidence + ",vs" + staticStatus
                + ",strategy:" + strategy;
    }
}

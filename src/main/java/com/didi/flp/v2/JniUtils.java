/*
 * Bridges Java to a native location engine through static native methods. They cover starting and
 * stopping it, feeding GPS, VDR, network and map-matching inputs, loading quality and observation
 * models from a path, tunnel state and Bluetooth location handling. getFuseLocation returns the
 * engine's result as an InternalLocation. The static block runs init once, when the class is first
 * initialized, so it always runs before any other method of this class. Every method declares
 * Throwable, so callers must catch failures from the native side themselves.
 */
package com.didi.flp.v2;

import android.location.Location;

import androidx.annotation.Keep;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.Pos2TunnelDistResult;
import com.didi.flp.data_structure.TunnelInfo;
import com.didi.flp.v2.entity.InternalLocation;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import common.location.flp.util.LogUtils;

import java.util.ArrayList;
import java.util.Map;

@Keep
public class JniUtils {
    static {
        // Any Throwable from init, including a linkage error, is caught and force-logged, so
        // initializing this class never fails because of it.
        try {
            JniUtils.init();
        } catch (Throwable t) {
            LogUtils.forceLog("[FLP] --> load so exception : " + t.toString());
        }
    }

    @Keep
    public static native void init() throws Throwable;

    @Keep
    public native static void startFlp() throws Throwable;

    @Keep
    public native static void stopFlp() throws Throwable;

    @Keep
    public native static void updateGps(Location gps, long fuseTime) throws Throwable;

    @Keep
    public native static void updateQuality(long systemTime, int quality) throws Throwable;

    @Keep
    public native static boolean isJump4Gps(Location gps, long flpTime) throws Throwable;

    @Keep
    public native static boolean initModel(String path) throws Throwable;

    @Keep
    public native static boolean initObsModel(String path) throws Throwable;

    @Keep
    public native static float predictQuality(float[] gpsFeatures) throws Throwable;

    @Keep
    public native static float predictObs(float[] gpsFeatures) throws Throwable;

    @Keep
    public native static InternalLocation getFuseLocation() throws Throwable;

    @Keep
    public native static void freeModel() throws Throwable;

    @Keep
    public native static void setInertialConfig(boolean showLog, Map<String, String> configs) throws Throwable;

    @Keep
    public native static void updateMM(VDRLinkInfo vdrLinkInfo) throws Throwable;

    @Keep
    public native static void updateVDRLocation(DidiVDRLocation location) throws Throwable;

    @Keep
    public native static void updateNetLocation(NetLocation location) throws Throwable;

    /**
     * The four ints bound a rectangle in the order left, top, right, bottom, and the native side
     * returns the matching LinkBrief array.
     */
    @Keep
    public native static LinkBrief[] queryLinkByRec(int left, int top, int right, int bottom) throws Throwable;

    @Keep
    public native static int getLinkCount() throws Throwable;

    @Keep
    public native static int[][] calcTransProbability(LinkBrief[] linkBriefs, long[] linkIds, long[] startOffset) throws Throwable;

    @Keep
    public native static boolean inTunnelByFlpEstimate() throws Throwable;

    @Keep
    public native static boolean inContinuousTunnel() throws Throwable;

    @Keep
    public native static void updateTunnelStatus(int tunnelId) throws Throwable;

    @Keep
    public native static void updateTunnelStatusAndSource(int tunnelId, int tunnelSource) throws Throwable;

    @Keep
    public native static void setTunnelGeoPoints(GeoPoint[] geoPoints) throws Throwable;

    @Keep
    public native static Pos2TunnelDistResult mapPos2TunnelDist(Location location) throws Throwable;

    @Keep
    public native static TunnelInfo getTunnelInfo() throws Throwable;

    @Keep
    public native static void lostGps() throws Throwable;

    @Keep
    public native static boolean useBtLoc(ArrayList<Location> btLoclist) throws Throwable;

    @Keep
    public native static Location getRelativeBtLocation(ArrayList<Location> btLoclist, FLPLocation prvLocation) throws Throwable;

    @Keep
    public native static void forceNotFusionOnBadGps() throws Throwable;
}

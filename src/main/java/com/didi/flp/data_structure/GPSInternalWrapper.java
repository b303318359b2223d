/*
 * Holds one input fix plus the per-fix map-matching state: observation, transition and Viterbi
 * maps in String-keyed and Long-keyed forms, matched links, smoothing counters, and heading data
 * from inertial navigation. The constructors fill position, speed, bearing and accuracy either
 * from a FusedLocation, converting its coordinates, or from an Android Location with an optional
 * VDR result. The fused position in fusion_lon_/fusion_lat_ is what
 * FLPLocation.transFusedLocation2FLP reads as its output coordinates.
 */
package com.didi.flp.data_structure;

import android.location.Location;

import androidx.annotation.Keep;

import com.didi.vdr.entity.DidiVDRLocation;

import lib.geo.flp.model.FusedLocation;
import lib.geo.flp.model.Link;
import lib.geo.flp.model.PointLink;
import lib.geo.flp.util.GeoUtils;
import lib.geo.flp.source.SourceUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class GPSInternalWrapper {
    /**
     * Set by the two filling constructors to the passed time divided by 1000, with integer
     * truncation, so 12,999 becomes 12.
     */
    public long timeStamp = 0;
    public double lon = 0, lat = 0;
    @Keep
    public float speed = 0;
    @Keep
    public float bearing = 0;
    public float locDirection = 0;
    @Keep
    public float accuracy = 0;
    @Keep
    public int coordinateType = 1;// 0:WGS84 1:GCJ02
    public double fusion_lon = 0, fusion_lat = 0;
    public Map<String, Float> obsMatrix = null;
    public Map<String, Map<String, Float>> transMatrix = null;
    public Map<String, Float> viterbi = null;
    public Link matchLink = null;
    public boolean fused = false;
    public Link smoothLink = null;
    public int smoothCount = 0;
    @Keep
    public double fusion_lon_, fusion_lat_;//融合结果(gcj02)

    public Map<Long, Float> obsMatrix_;
    public boolean fused_;
    public Long matchLink_;
    public Map<Long, Map<Long, Float>> transMatrix_;
    public Map<Long, Float> viterbi_;

    public Map<Long, PointLink> point2Links = null;

    public float angleDiffs50 = -1, angleDiffs80 = -1, dists50 = -1,
            dists80 = -1, verticalDist50 = -1, planCount = -1;
    public int smoothCount_ = 0;
    public int retainDist = 15;
    public boolean isRestrain = false;
    public boolean isContainMainSideRoad = false;
    public float vdrAngle = -1f;//惯性导航输出的主方向
    /**
     * Keeps 361 unless a constructor sees a recall state of 0, 2 or 3.
     */
    public float vdrAngleChange = 361f;
    public boolean standalone = false;//是否是静止状态
    public int vdrRecallState = -1;//记录当前惯性导航框架状态
    public float isVdrAngle = 0f;

    /**
     * 当前位置的来源：1、11 或 12，由定位来源类型决定
     */
    @Keep
    public int flpSource4Statistics = 1;

    /**
     * Creates only the String-keyed maps. obsMatrix_, transMatrix_, viterbi_ and point2Links stay
     * null until assigned.
     */
    public GPSInternalWrapper() {
        obsMatrix = new ConcurrentHashMap<>();
        transMatrix = new ConcurrentHashMap<>();
        viterbi = new ConcurrentHashMap<>();
    }

    @Deprecated
    public GPSInternalWrapper(FusedLocation location, Long time) {

        // The returned array is read as index 0 longitude and index 1 latitude. time must be
        // non-null, because unboxing a null Long throws a NullPointerException.
        double[] results = GeoUtils.convertCoordinate(location.getLongitude(), location.getLatitude());
        this.timeStamp = time / 1000;
        this.lon = results[0];
        this.lat = results[1];
        speed = location.getSpeed();
        bearing = location.getBearing();
        accuracy = location.getAccuracy();
        obsMatrix = new ConcurrentHashMap<>();
        transMatrix = new ConcurrentHashMap<>();
        viterbi = new ConcurrentHashMap<>();

        obsMatrix_ = new ConcurrentHashMap<>();
        transMatrix_ = new ConcurrentHashMap<>();
        viterbi_ = new ConcurrentHashMap<>();
        point2Links = new ConcurrentHashMap<Long, PointLink>();
        // A negative VDR angle means there is none, so the GPS bearing is used as the main
        // direction.
        if (location.getVdrAngle() >= 0) {
            vdrAngle = location.getVdrAngle();
        } else {
            vdrAngle = this.bearing;
        }

        vdrRecallState = location.getVdrRecallState();
        if (vdrRecallState == 0 || vdrRecallState == 2 || vdrRecallState == 3) {
            vdrAngleChange = location.getVdrAngleDiff();
        }
        // Both conditions are required: static status 1 at speed 0.1 gives true, while status 1 at
        // speed 0.3 gives false.
        standalone = location.getStaticStatus() == 1 && speed < 0.2;
        if (location.getVdrSceneConfidence() >= 2) {
            isVdrAngle = 1f;
        }
    }

    public GPSInternalWrapper(Location location, DidiVDRLocation didiVdrLocation, Long time) {
        // Source types 11 and 12 pass through unchanged. Any other value, including unknown ones,
        // is counted as 1.
        int sourceType = SourceUtils.getSourceType(location);
        if (sourceType == 11) {
            flpSource4Statistics = 11;
        } else if (sourceType == 12) {
            flpSource4Statistics = 12;
        } else {
            flpSource4Statistics = 1;
        }

        this.timeStamp = time / 1000;
        this.lon = location.getLongitude();
        this.lat = location.getLatitude();
        speed = location.getSpeed();
        bearing = location.getBearing();
        accuracy = location.getAccuracy();
        obsMatrix = new ConcurrentHashMap<>();
        transMatrix = new ConcurrentHashMap<>();
        viterbi = new ConcurrentHashMap<>();

        obsMatrix_ = new ConcurrentHashMap<>();
        transMatrix_ = new ConcurrentHashMap<>();
        viterbi_ = new ConcurrentHashMap<>();
        point2Links = new ConcurrentHashMap<Long, PointLink>();
        // With a null VDR result, the heading falls back to the GPS bearing. vdrRecallState,
        // vdrAngleChange, standalone and isVdrAngle then keep their defaults of -1, 361, false and
        // 0.
        if (didiVdrLocation != null && didiVdrLocation.vdr_bearing >= 0) {
            vdrAngle = didiVdrLocation.vdr_bearing;
        } else {
            vdrAngle = this.bearing;
        }

        if (didiVdrLocation != null) {
            vdrRecallState = didiVdrLocation.vdr_recall_state;
            if (vdrRecallState == 0 || vdrRecallState == 2 || vdrRecallState == 3) {
                vdrAngleChange = didiVdrLocation.vdr_angle_diff;
            }
            standalone = didiVdrLocation.staticStatus == 1 && speed < 0.2;
            // The first element of as is compared with 2, just as the scene confidence is in the
            // deprecated constructor. The array must have at least one element.
            if (didiVdrLocation.as[0] >= 2) {
                isVdrAngle = 1f;
            }
        }

    }
}

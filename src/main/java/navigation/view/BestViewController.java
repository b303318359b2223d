/*
 * Drives the navigation map camera for each new car location: update decides whether the map
 * counts as moving, updateInternal stores the route and binding index, then updateSimple or
 * updateBestView computes a zoom level, tilt and rotation and hands them to applyCamera.
 * updateBestView sorts the car into a road, prepare, action or ramp stage from its route distances
 * to the next and previous guidance points. The stage picks the tilt, whether the level is fitted
 * to a far point, and how the map angle is smoothed. State kept between calls (stage, previous
 * intersection, bind indices, held angle, level and tilt) makes each result depend on earlier
 * calls, so resetStatus, clearRoute or reset must run when guidance restarts. Until both margin
 * rectangles are set, level fitting uses a zero top offset and the angle limit is unavailable; a
 * nested DebugOverlay draws values and margin lines only when the debug flag is on.
 */
package navigation.view;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.NetConfig;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.swig.CompassLowPassFilter;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;

import app.map.camera.CameraUpdateFactory;
import app.map.model.CameraController;
import app.map.model.PolygonOverlay;
import app.map.mjo.ApolloConfig;
import app.map.mjo.DistanceUtils;
import app.map.util.AngleUtils;
import app.map.util.GeoUtils;
import app.navi.engine.CarLocation;
import app.navi.engine.RouteInfo;
import map.navigation.camera.DIMConstants;
import nav.util.RouteGuidanceJniWrapper.GuidanceInfo;
import nav.util.RouteGuidanceJniWrapper.IntersectionInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 最佳View 3D Controller
 */
public final class BestViewController {
    /**
     * first turns the distance check in update on; second is the threshold compared with
     * GeoUtils.distanceBetween, below which the map counts as moving. Both are read once when the
     * class loads.
     */
    public final static Pair<Boolean, Integer> distanceCheckConfig = ApolloConfig.getDistanceCheckConfig();
    /**
     * Read once at class load, so later config changes are not seen; every debug log, the overlay
     * and isDebug depend on it.
     */
    public static final boolean debugEnabled = ApolloHawaii.isBestViewDebug();
    /**
     * When true, smoothMapAngle hands off to smoothAngle, which uses looser stability rules and
     * runs every result through compassFilter.
     */
    public static final boolean elasticFollow = ApolloHawaii.bestViewElasticFollow();

    /**
     * Used only on the elastic path; smoothAngle sets its factor to 0.4 before each update,
     * replacing the value given here.
     */
    public final CompassLowPassFilter compassFilter = new CompassLowPassFilter(0.7f, 120);
    /**
     * Fed each fitted level in animated best-view frames; its getSmoothedMin result becomes a
     * floor for the level on curved sections.
     */
    public final SmoothedValue levelSmoother = new SmoothedValue(0.3f, 18.0f);    // 用于平滑比例尺

    /**
     * Integer.MIN_VALUE on any side marks the rectangle as unset for isRectValid; setMapPadding
     * replaces all four sides at once.
     */
    public final Rect mapMargins = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);   // 地图内边距
    /**
     * Same unset marker as mapMargins; getViewMargins returns this same instance, so callers can
     * change it in place.
     */
    public final Rect viewMargins = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);   // view 内边距

    @NonNull
    public final NaviMapController naviContext;
    @NonNull
    public final NavigationPlanner naviProvider;

    /**
     * Holds the angle chosen before smoothing; chooseMapAngle compares both candidates against it,
     * and updateForNullRoute also overwrites it.
     */
    public float lastMapAngle = 0;           // 上一次地图层面设置的角度
    /**
     * Compared with each new guidance target so updateBestView can tell that a guidance point was
     * passed and move currentIntersection into lastIntersection.
     */
    public LatLng lastTargetPos;             // 上一次引导目标的位置，用于判断是否已经切换到了下一个引导点

    /**
     * True only while the action stage shows an overpass target in the lower screen band;
     * applyCamera then uses follow mode 0 instead of 1.
     */
    public boolean moveCar = false;          // 是否需要移动车到指定位置
    /**
     * Raised on the frame where moveCar turns true, so applyCamera keeps the current follow mode
     * for that one animated frame and then clears the flag.
     */
    public boolean skipNextAnimation = false;// 开始移动小车时，跳过一次跟随模式的设置
    /**
     * Tilt reused by non-animated frames; replaced by the tilt of every animated best-view frame.
     */
    public float defaultSkew;   // 默认倾角
    /**
     * Static, so setDefaultHeightPercent changes it for all instances; updateSimple always frames
     * the car with it.
     */
    public static float defaultHeightPercent = 0.5f;  // 小车初始位置比例
    public float currentHeightPercent = defaultHeightPercent;  // 当前的小车位置比例
    public float currentLevel = 18f;           //当前比例尺
    /**
     * -1 means not computed yet; calcAngleLimit stores its first valid result here and returns it
     * from then on.
     */
    public float cachedAngleLimit = -1f;

    public final BestViewController.DebugOverlay debugOverlay = new BestViewController.DebugOverlay();        // 调试UI

    /**
     * Refreshed from the guidance point on each best-view frame; calcLevel drops the level by one
     * while on such a ramp.
     */
    public boolean longRamp = false;         // 是否为长匝道（连接距离大于100米）
    /**
     * Top level used only in big mode; notifyBigShow recomputes it, and turning big mode off
     * leaves the last value in place.
     */
    public float maxScale = 18.0f;
    public boolean bigMode = false;


    /**
     * When true, the map's best-view point replaces the route-arrow furthest point as the fitting
     * target, falling back to the furthest point when it is null.
     */
    public boolean useBestViewTarget = false;
    /**
     * In landscape calcBaseLevel returns a tilt of 30 for every stage.
     */
    public boolean landscape = false;
    /**
     * One buffer reused across frames: cleared at the start of each update when debug is on and
     * logged at the end.
     */
    public final StringBuilder debugLog = new StringBuilder();

    public BestViewController(@NonNull NaviMapController context, @NonNull NavigationPlanner provider) {
        naviContext = context;
        naviProvider = provider;
        // resetStatus sets the stage to road and the bind index to -1 before the first update
        // arrives.
        resetStatus();

        defaultSkew = 35.0f;
        currentLevel = 18.0f;
    }

    /**
     * 更新 view 内边距
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public void setViewPadding(int left, int right, int top, int bottom) {
        this.viewMargins.left = left;
        this.viewMargins.right = right;
        this.viewMargins.top = top;
        this.viewMargins.bottom = bottom;
        // The red line sits at the sum of both top margins; setMapPadding computes the same sum,
        // so either call order ends with the same line position.
        debugOverlay.setTopLineMargin(mapMargins.top + top);
    }

    /**
     * 更新地图内边距
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public void setMapPadding(int left, int right, int top, int bottom) {
        mapMargins.left = left;
        mapMargins.right = right;
        mapMargins.top = top;
        mapMargins.bottom = bottom;
        debugOverlay.setTopLineMargin(top + viewMargins.top);
        // The blue line marks the map top margin alone, without the view margin.
        debugOverlay.setBottomLineMargin(mapMargins.top);
    }

    /**
     * 重置状态
     */
    public void resetStatus() {
        if (debugEnabled) {
            HWLog.info("BestView", "resetStatus");
        }
        // Clearing the targets makes the next best-view frame treat its target as the first one
        // and ask the provider for the previous intersection; angle smoothing restarts from the
        // next raw angle.
        lastTargetPos = null;
        currentIntersection = null;
        lastIntersection = null;
        lastStage = STAGE_IN_ROAD;
        lastBindIndex = -1;
        angleInitialized = false;
    }

    /**
     * 清除路线
     */
    public void clearRoute() {
        // With no map a null container is passed, which only drops the overlay's text and top-line
        // references.
        debugOverlay.removeViews(naviContext.getMap() == null ? null : naviContext.getMap().getMapContainer());
        // With -1, applyCamera skips the route-following animation until a route is set and a
        // later update records a bind index again.
        lastBindIndex = -1;
        route = null;
    }

    /** Back to the state before the first update: status and route cleared. */
    public void reset() {
        resetStatus();
        clearRoute();
        // Without lastCarLocation, updateBestView() does nothing until update runs again.
        lastCarLocation = null;
    }

    /** Frames the last car location again (after the route or margins changed); nothing before the first update. */
    public void updateBestView() {
        if (lastCarLocation != null) {
            // movingMap false and no guidance: the provider's guidance is used and the
            // non-animated branch reuses the stored level and tilt.
            updateInternal(true, lastCarLocation, false, null, null);
        }
    }

    public void onNaviStateChanged(PolygonOverlay polygon) {
    }

    public void notifyBigShow(boolean show, float mapHeightPercent) {
        // Turning big mode off keeps maxScale as it is; calcLevel simply stops reading it.
        bigMode = show;
        if (show) {
            if (ApolloConfig.isBigShowScaleEnabled() && mapHeightPercent >= 0) {
                // Adds log2 of the height share to MAX_SCALE: a share of 0.5 gives one level below
                // MAX_SCALE, 0.25 gives two below.
                maxScale = (float) (DIMConstants.MAX_SCALE + Math.log(mapHeightPercent) / Math.log(2));
                // Clamped into [18, MAX_SCALE]; a share of 0 makes the logarithm negative
                // infinity, which ends at 18.
                maxScale = Math.max(18.0f, Math.min(maxScale, DIMConstants.MAX_SCALE));
            }
        }

        HWLog.info("BestView", "notifyBigShow " + show + ", mapHeightPercent " + mapHeightPercent + ", maxScaleInBigMode " + maxScale);
    }

    public void setLandscape(boolean islandscape) {
        HWLog.info("BestView", "setLandScapeView " + islandscape);
        landscape = islandscape;
    }

    /**
     * 更新
     *
     * @param bestView           是否使用最佳view
     * @param carLocation        小车信息
     * @param routeInfo          路线信息
     * @param guidanceInfo 引导点信息
     */
    public void update(boolean bestView, CarLocation carLocation, RouteInfo routeInfo, @Nullable GuidanceInfo guidanceInfo) {
        // With the check on and a previous location, a move shorter than the threshold counts as a
        // moving map. Otherwise movingMap is false, and updateBestView then moves the camera
        // without animation and without recomputing level or tilt.
        if (distanceCheckConfig.first && carLocation != null && lastCarLocation != null) {
            if (GeoUtils.distanceBetween(carLocation.point, lastCarLocation.point) < distanceCheckConfig.second) {
                updateInternal(bestView, carLocation, true, routeInfo, guidanceInfo);
            } else {
                updateInternal(bestView, carLocation, false, routeInfo, guidanceInfo);
            }
        } else {
            updateInternal(bestView, carLocation, false, routeInfo, guidanceInfo);
        }
    }

    /**
     * 更新
     *
     * @param bestView           是否使用最佳view
     * @param carLocation        小车信息
     * @param movingMap          地图是否在动
     * @param routeInfo          路线信息
     * @param guidanceInfo 引导点信息
     */
    public void updateInternal(boolean bestView, CarLocation carLocation, boolean movingMap, RouteInfo routeInfo, @Nullable GuidanceInfo guidanceInfo) {
        // The route is refreshed first so a route change resets lastBindIndex before applyCamera
        // compares indices.
        if (routeInfo != null) {
            updateRoute(routeInfo);
        }
        if (carLocation != null) {
            // Stored before drawing; applyCamera reads them as the current binding point and
            // offset.
            currentBindIndex = carLocation.index;
            shapeOffset = carLocation.shapeOffset;
        }
        if (bestView) {
            updateBestView(carLocation, movingMap, guidanceInfo);
        } else {
            updateSimple(carLocation);
        }
        // Saved even when the update returned early, so the next frame always sees this frame's
        // index as the previous one.
        lastBindIndex = currentBindIndex;
        // A null location is stored as well, which turns updateBestView() into a no-op.
        lastCarLocation = carLocation;
    }

    private void updateSimple(CarLocation carLocation) {
        final DidiMap map = naviContext.getMap();

        if (debugEnabled) {
            debugLog.setLength(0);
            debugLog.append("\n----Best View 3D----\n");
        }

        // Returns without moving the camera when the map is not the extended type or the location
        // has no point.
        if (map == null || carLocation == null || carLocation.point == null || !(map instanceof DidiMapExt)) {
            return;
        }
        final DidiMapExt mapExt = (DidiMapExt) map;

        final GuidanceInfo nextGuidanceInfo = naviProvider.getGuidanceInfo();
        if (nextGuidanceInfo == null) {
            return;
        }

        LatLng carPos = new LatLng(carLocation.point);
        LatLng targetPos = new LatLng(nextGuidanceInfo.targetPos);

        // Car heading in the rotation form used by the map; a direction of 90 gives 270.
        float carAngle = 360 - carLocation.direction;
        float mapAngle = carAngle;

        // Stage 5 matches no branch in calcLevel, so the level is always the top level: maxScale
        // in big mode, otherwise MAX_SCALE.
        float level = calcLevel(5, mapExt, carPos, targetPos, 0, mapAngle, false, false);
        naviContext.setCurrentLevel(level);
        // Tilt 0, the default height share, and animation decided by the navigation context alone.
        applyCamera(mapExt, carPos, carAngle, mapAngle, 0f, level, defaultHeightPercent, moveCar, naviContext.isAnimatable(), nextGuidanceInfo);
        currentLevel = level;

        if (BestViewController.isDebug()) {
            HWLog.info("BestView", debugLog.toString());
        }
    }

    /**
     * 更新最佳View
     *
     * @param carLocation
     * @param movingMap
     * @param nextGuidanceInfo
     */
    private void updateBestView(CarLocation carLocation, boolean movingMap, @Nullable GuidanceInfo nextGuidanceInfo) {
        final DidiMap map = naviContext.getMap();

        if (debugEnabled) {
            debugLog.setLength(0);
            debugLog.append("\n----Best View 3D----\n");
        }

        // -1 on either coordinate is treated as no fix, the same marker isValidPoint rejects.
        if (map == null || carLocation == null || carLocation.point == null ||
                carLocation.point.longitude == -1 || carLocation.point.latitude == -1 || !(map instanceof DidiMapExt)) {

            return;
        }
        final DidiMapExt mapExt = (DidiMapExt) map;
        // A null argument falls back to the provider; with neither, the frame ends before any
        // tracking state changes.
        if (nextGuidanceInfo == null) {
            nextGuidanceInfo = naviProvider.getGuidanceInfo();
            if (nextGuidanceInfo == null) {
                return;
            }
        }

        // 是否有匝道连接距离
        final boolean hasRamp = nextGuidanceInfo.connectionLength > 0;
        // 大于 100 米
        this.longRamp = nextGuidanceInfo.connectionLength > 100f;
        LatLng carPos = new LatLng(carLocation.point.latitude, carLocation.point.longitude);
        // Used only when the context is not animatable, as the center and rotation center set
        // directly on the map.
        GeoPoint rotatePos = e.g.navi.route.GeoUtils.toGeoPoint(carPos);

        LatLng targetPos = new LatLng(nextGuidanceInfo.targetPos);

        // 替换引导信息前，先将当前正在执行中的intersection缓存下来
        if (lastTargetPos != null && (!lastTargetPos.equals(nextGuidanceInfo.targetPos) || currentIntersection.targetCoorIndex != nextGuidanceInfo.targetCoorIndex)) {
            lastIntersection = currentIntersection;
        }

        lastTargetPos = nextGuidanceInfo.targetPos;
        currentIntersection = nextGuidanceInfo;

        if (lastIntersection == null) {
            // 没有上一个引导点时，使用RG提供的上一个引导点
            lastIntersection = naviProvider.getRouteStatistics();
            if (lastIntersection != null) {
                HWLog.info("BestView", "previous intersection " + lastIntersection.targetPos + "," + lastIntersection.actionLength + ", " + lastIntersection.targetShapeOffset);
                if (debugEnabled) {
                    debugLog.append("use RG's previous intersection: actionLength=").append(lastIntersection.actionLength).append(", connectionLength=")
                            .append(lastIntersection.connectionLength).append(", targetPos=").append(lastIntersection.targetPos).append(", targetCoorIndex=")
                            .append(lastIntersection.targetCoorIndex);
                }
            }
        }

        LatLng furthestPos;
        boolean useFurthestPos;
        int tryTimes = 0;

        // 最多尝试3次获取路线箭头最远点，失败时使用引导点
        while (true) {
            // Up to three reads of the route-arrow furthest point, with a 20 ms sleep after each
            // failure, so a frame can block this thread for about 60 ms plus read time before
            // falling back to the guidance target.
            if (tryTimes < 3) {
                long t1 = HWSystem.currentTime();
                furthestPos = mapExt.getRouteArrowFurthestPoint();
                long spend = HWSystem.currentTime() - t1;
                if (spend > 100 && debugEnabled) {
                    HWLog.info("BestView", "getRouteArrowFurthestPoint timeout " + spend);
                }

                if (isValidPoint(furthestPos)) {
                    useFurthestPos = true;
                    break;
                }

                tryTimes++;
                // 采样间隔 20 毫秒
                try {
                    Thread.sleep(20);
                    continue;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
            furthestPos = targetPos;
            // The fallback shows as useFurthestPos false in the debug panel.
            useFurthestPos = false;
            break;
        }

        final LatLng bestViewTargetPos;
        if (useBestViewTarget) {
            final LatLng p = naviContext.getBestViewPoint();
            bestViewTargetPos = p != null ? p : furthestPos;
        } else {
            bestViewTargetPos = furthestPos;
        }

        if (debugEnabled) {
            debugLog.append("Curr Intersection: actionLength=").append(nextGuidanceInfo.actionLength).append(", connectionLength=")
                    .append(nextGuidanceInfo.connectionLength).append(", targetPos=").append(nextGuidanceInfo.targetPos).append(", targetCoorIndex=")
                    .append(nextGuidanceInfo.targetCoorIndex).append("\n");
            if (lastIntersection != null) {
                debugLog.append("Last Intersection: actionLength=").append(lastIntersection.actionLength).append(", connectionLength=")
                        .append(lastIntersection.connectionLength).append(", targetPos=").append(lastIntersection.targetPos).append(", targetCoorIndex=")
                        .append(lastIntersection.targetCoorIndex).append("\n");
            }
            debugLog.append("Car: pos=").append(carPos).append(", direction=").append(carLocation.direction).append(", coorIndex=")
                    .append(carLocation.index).append(", attachValid=").append(carLocation.valid).append(", shapeOffset=").append(carLocation.shapeOffset)
                    .append("\n").append("useFurthestPos=").append(useFurthestPos).append(", bestViewPoint=").append(bestViewTargetPos)
                    .append("\n");
        }

        double disToNext = nextGuidanceInfo.segmentLeftDistance;
        if (debugEnabled) {
            debugLog.append("disToNext=").append(disToNext).append("\n");
        }

        // Both route indices must fall inside the active route's point list before distances are
        // measured; otherwise the frame ends with no camera change and lastStage left as it was.
        if (carLocation.index >= naviProvider.getActiveRoute().points.size())
            return;

        if ((lastIntersection == null ? 0 : lastIntersection.targetCoorIndex) >= naviProvider.getActiveRoute().points.size())
            return;

        // 计算车距离上一个引导点的实际距离
        double disFromLastIntersection = DistanceUtils.calculateDistance(naviProvider.getActiveRoute().points,
                carLocation.index, lastIntersection == null ? 0 : lastIntersection.targetCoorIndex, carLocation.shapeOffset, lastIntersection == null ? 0.0 : lastIntersection.targetShapeOffset);
        // With no previous point, index 0 and offset 0 are used. The car counts as on the ramp
        // while 0 ≤ disFromLast < connectionLength + previous actionLength + 30; for example
        // connection 150 and previous action 40 keep the ramp stage up to 220.
        boolean isInRamp = false;
        // 是否在匝道上
        if (hasRamp && disFromLastIntersection < nextGuidanceInfo.connectionLength + (lastIntersection == null ? 0 : lastIntersection.actionLength) + 30
                && disFromLastIntersection >= 0) {
            isInRamp = true;
        }

        if (debugEnabled) {
            debugLog.append("disFromLast=").append(disFromLastIntersection).append(", onRamp=").append(isInRamp).append(", mLongRamp=").append(this.longRamp).append("\n");
        }

        // Starts from the previous stage, so distances that match no branch below (exactly 100 or
        // 200, or beyond 200 but still within previous actionLength + 30 of the last point) keep
        // the old stage.
        int stage = lastStage;

        boolean neverAnimate = false;

        //进入匝道
        if (isInRamp) {
            stage = STAGE_IN_RAMP;
        } else if (disToNext > 200 && disFromLastIntersection > (lastIntersection == null ? 0 : lastIntersection.actionLength) + 30) { //进入行驶
            stage = STAGE_IN_ROAD;
            // True only on the frame that enters the road stage from another stage; that frame
            // uses tilt 20 and keeps the current level without fitting.
            neverAnimate = lastStage != 1;
        } else if (disToNext < 200 && disToNext > 100) { //进入准备阶段
            stage = STAGE_PREPARE;
        } else if (disToNext < 100) { //进入执行阶段
            stage = STAGE_ACTION;
        }
        if (debugEnabled) {
            switch (stage) {
                case STAGE_IN_ROAD:
                    debugLog.append("Enter 驾驶轮 ").append("\n");
                    break;
                case STAGE_PREPARE:
                    debugLog.append("Enter 准备轮 ").append("\n");
                    break;
                case STAGE_ACTION:
                    debugLog.append("Enter 执行轮 ").append("\n");
                    break;
                case STAGE_IN_RAMP:
                    debugLog.append("Enter 匝道").append("\n");
                    break;
            }
        }

        // Car moving is allowed only in the action stage and only for an overpass target in the
        // lower screen band, as isInViewport checks.
        boolean inviewport = stage == STAGE_ACTION && isInViewport(nextGuidanceInfo);

        boolean supportMoveCar = inviewport;
        if (supportMoveCar) {
            if (this.moveCar == false) {
                skipNextAnimation = true;
            }
            this.moveCar = true;
        } else {
            this.moveCar = false;
        }

        float carAngle = 360 - carLocation.direction;
        float mapAngle = carAngle;

        // The route-direction angle is tried only off ramps, between 500 and 3000 from the next
        // point, and when the last level is below 18.
        boolean useStyleAngle = !isInRamp && disToNext > 500 && disToNext < 3000 && currentLevel < 18.0f;

        if (useStyleAngle) {
            // calcBearing plus 90 gives 360 minus the compass bearing to the target, the same form
            // as carAngle, so the two can be compared directly.
            float baseAngle = calcBearing(carLocation.point, targetPos) + 90;
            mapAngle = chooseMapAngle(baseAngle, carAngle);
            if (debugEnabled) {
                debugLog.append("Enter S: baseAngle=").append(baseAngle).append(", carAngle=").append(carAngle).append(", mapAngle=").append(mapAngle).append("\n");
            }
        }

        // Stored before smoothing, so chooseMapAngle on the next frame compares against this
        // frame's unsmoothed choice.
        lastMapAngle = mapAngle;

        boolean animatable = naviContext.isAnimatable();

        // 如果没有land，把小车移过去，然后旋转地图
        if (!naviContext.isAnimatable()) {
            mapExt.setCenterE6(rotatePos.getLatitudeE6(), rotatePos.getLongitudeE6());
            mapExt.setRotateAngle(mapAngle);
            mapExt.setRotateCenter(rotatePos);
        }

        // Runs on every frame, animated or not, so the stability counters advance on each call.
        float smoothedMapAngle = smoothMapAngle(mapAngle, stage);

        if (animatable && movingMap) {
            float level = currentLevel;
            float skew = defaultSkew;

            if (neverAnimate) {
                skew = 20.0f;
            } else {
                // 根据阶段设置倾角
                skew = calcBaseLevel(stage, disToNext);
                // Jam framing needs a jam section and more than 800 to the next point; the level
                // is then fitted to the jam end point within the configured jam bounds.
                boolean useJam = nextGuidanceInfo.hasJamSection && disToNext > 800;
                if (useJam) {
                    level = calcLevel(stage, mapExt, carPos, nextGuidanceInfo.jamSectionEndPoint, skew, smoothedMapAngle, isInRamp, true);
                    if (debugEnabled) {
                        HWLog.info("traffic_jam", "level=" + level + ", jamPt=" + nextGuidanceInfo.jamSectionEndPoint);
                    }
                    levelSmoother.update(level);
                } else {
                    level = calcLevel(stage, mapExt, carPos, bestViewTargetPos, skew, smoothedMapAngle, isInRamp, false);
                    // On a curve the level is also fitted to the curve end; the smoother's minimum
                    // is a floor for the final level and the level for the curve angle offset,
                    // which is added to the map angle.
                    if (nextGuidanceInfo.inCurve && this.route != null) {
                        LatLng pos = this.route.getRoutePoints().get(nextGuidanceInfo.curveEnd);
                        float curveLevel = calcLevel(stage, mapExt, carPos, pos, skew, smoothedMapAngle, isInRamp, false);
                        levelSmoother.update(curveLevel);
                        HWLog.info("ddroad", "pos=" + pos + ",old=" + bestViewTargetPos + ", curveL=" + curveLevel + ", oldL=" + level);
                        float maxLevel = levelSmoother.getSmoothedMin();
                        HWLog.info("ddroad", "real currentLevel=" + maxLevel);

                        List<LatLng> points = new ArrayList<>();
                        // Points run from the later of curve start and car index through curveEnd
                        // inclusive, so the part already driven is left out.
                        int startIndex = Math.max(nextGuidanceInfo.curveStart, carLocation.index);

                        for (int i = startIndex; i <= nextGuidanceInfo.curveEnd; i++) {
                            points.add(this.route.getRoutePoints().get(i));
                        }

                        float relatedAngle = map.calcCurveAngleOffset(points, maxLevel, smoothedMapAngle);
                        HWLog.info("ddroad", "mapAngle=" + smoothedMapAngle + ", " + relatedAngle);
                        level = Math.max(level, maxLevel);

                        smoothedMapAngle = smoothedMapAngle + relatedAngle;
                    } else {
                        levelSmoother.update(level);
                    }
                }
            }

            // Animated frame with the fitted tilt and level; both are then kept as defaults for
            // later non-animated frames.
            applyCamera(mapExt, carPos, carAngle, smoothedMapAngle, skew, level, currentHeightPercent, supportMoveCar, true, nextGuidanceInfo);
            naviContext.setCurrentLevel(level);

            defaultSkew = skew;
            currentLevel = level;
            debugOverlay.update(mapExt.getMapContainer(), level, skew, carAngle, isInRamp, useFurthestPos, (float) disToNext, currentHeightPercent, supportMoveCar, nextGuidanceInfo.hasJamSection, (float) disFromLastIntersection);
        } else {
            // Non-animated frames reuse the stored tilt and level, and the overlay shows traffic
            // as false.
            applyCamera(mapExt, carPos, carAngle, smoothedMapAngle, defaultSkew, currentLevel, currentHeightPercent, supportMoveCar, false, nextGuidanceInfo);
            debugOverlay.update(mapExt.getMapContainer(), currentLevel, defaultSkew, carAngle, isInRamp, useFurthestPos, (float) disToNext, currentHeightPercent, supportMoveCar, false, (float) disFromLastIntersection);
        }

        if (debugEnabled) {
            HWLog.info("BestView", debugLog.toString());
        }

        // Stage is recorded only when the frame gets this far; early returns keep the previous
        // stage.
        lastStage = stage;
    }

    /**
     * Returns baseAngle only when its gap to carAngle lies within 0.25 to 1.5 times the angle
     * limit and carAngle is further from lastMapAngle than baseAngle. Example: limit 24, base 100,
     * car 80, last 100: gap 20 is inside [6, 36] and 20 > 0, so 100 is returned. A missing limit
     * or map returns carAngle.
     */
    private float chooseMapAngle(float baseAngle, float carAngle) {
        float limit = calcAngleLimit();
        if (limit == -1) {
            return carAngle;
        }
        DidiMap map = naviContext.getMap();
        if (map == null) {
            return carAngle;
        }
        float d1 = Math.abs(baseAngle - carAngle);
        if (d1 < limit * 0.25f || d1 > limit * 1.5f
                || !(Math.abs(carAngle - lastMapAngle) > Math.abs(baseAngle - lastMapAngle))) {
            return carAngle;
        }
        return baseAngle;
    }

    /**
     * The action stage returns the raw angle. Elsewhere a change above 5 degrees from the held
     * angle is taken at once, while smaller changes wait until the raw angle stays exactly equal
     * for four calls in a row: held 90, then five calls with 93, return 90 four times and 93 on
     * the fifth.
     */
    private float smoothMapAngle(float angle, int stage) {
        if (elasticFollow) {
            return smoothAngle(angle, stage);
        }

        if (stage == STAGE_ACTION) {
            lastRawAngle = angle;
            return angle;
        }

        // 规范化角度到 [0, 360)
        angle = angle >= 360 ? angle - 360 : angle;
        angle = angle < 0 ? angle + 360 : angle;

        if (!angleInitialized) {
            angleInitialized = true;
            smoothedAngle = angle;
            lastRawAngle = angle;
            stableCount = 0;
            return angle;
        }

        // 计算角度差，考虑环形特性
        float diff = AngleUtils.angleDiff(smoothedAngle, angle);

        if (diff > 5f) {
            smoothedAngle = angle;
            stableCount = 0;
            lastRawAngle = angle;
            return angle;
        }

        // 检测角度稳定性
        float rawDiff = AngleUtils.angleDiff(angle, lastRawAngle);

        if (rawDiff == 0) {
            stableCount++;
        } else {
            stableCount = 0;
        }

        // 判断是否处于稳定状态
        if (stableCount >= 4) {
            smoothedAngle = angle;
        }

        lastRawAngle = angle;

        return smoothedAngle;
    }

    /**
     * Same hold-until-stable scheme with looser rules: jumps above 10 degrees are taken at once,
     * and the held angle follows when the raw angle stays within 2 degrees of the previous one for
     * five calls in a row. Every result passes through compassFilter, so even jumps reach the map
     * gradually; the action stage filters the raw angle and leaves smoothedAngle unchanged.
     */
    private float smoothAngle(float angle, int stage) {

        // 在执行轮中，不做角度稳定处理，直接滤波原始角度
        if (stage == STAGE_ACTION) {
            compassFilter.setSmoothFactor(0.4f); // 设置平滑系数
            this.lastRawAngle = angle;
            compassFilter.update(angle);
            return compassFilter.getValue();
        }

        compassFilter.setSmoothFactor(0.4f); // 设置平滑系数

        // 规范化角度到 [0, 360)
        angle = angle >= 360 ? angle - 360 : angle;
        angle = angle < 0 ? angle + 360 : angle;

        if (!angleInitialized) {
            angleInitialized = true;
            smoothedAngle = angle;
            lastRawAngle = angle;
            stableCount = 0;
        } else {
            // 计算角度差，考虑环形特性
            float diff = AngleUtils.angleDiff(smoothedAngle, angle);

            if (diff > 10f) {
                smoothedAngle = angle;
                stableCount = 0;
                lastRawAngle = angle;
            } else {
                // 检测角度稳定性
                float rawDiff = AngleUtils.angleDiff(angle, lastRawAngle);

                if (rawDiff <= 2f) {
                    stableCount++;
                } else {
                    stableCount = 0;
                }

                // 判断是否处于稳定状态
                if (stableCount >= 5) {
                    smoothedAngle = angle;
                }

                lastRawAngle = angle;
            }
        }

        compassFilter.update(smoothedAngle);
        return compassFilter.getValue();
    }


    /**
     * 计算地图角度限制
     *
     * @return
     */
    private float calcAngleLimit() {
        // Half-width viewing angle from the car's screen position to the side edge of the map; -1
        // while the map or the map margins are missing, and the first computed value is cached.
        if (cachedAngleLimit != -1) {
            return cachedAngleLimit;
        }

        final DidiMap map = naviContext.getMap();
        if (map == null || !isRectValid(mapMargins)) {
            return -1;
        }

        float dis = map.getCarScreenY();
        float visibleWidth = (map.getWidth() - mapMargins.right - mapMargins.left) / 2;
        dis = dis - (isRectValid(viewMargins) && isRectValid(mapMargins) ? (mapMargins.top + viewMargins.top) : 0);
        // atan of half the visible width over the car's height below the top margins, in degrees:
        // width 1080 with no side margins gives 540, car at y 1500 with 300 of top margins gives
        // 1200, so atan(0.45) ≈ 24.2 degrees.
        cachedAngleLimit = (float) (Math.atan(visibleWidth / dis) * 180 / Math.PI);

        return cachedAngleLimit;
    }

    /**
     * updateBestView uses the result as the camera tilt: 30 in landscape, 0 on ramps and in the
     * action stage, otherwise the decaying curve of the distance clamped to [20, 35].
     */
    private float calcBaseLevel(int stage, double currentInterval) {
        float currentLevel;

        if (landscape) {
            currentLevel = 30;
        } else {
            switch (stage) {
                case STAGE_IN_RAMP:
                case STAGE_ACTION:
                    currentLevel = 0;
                    break;
                default:
                    //  y = 54.746 * e^(-0.0004x)
                    double y = 54.746 * Math.exp(-0.0004 * currentInterval);
                    // Distance 1000 gives 36.7, clamped to 35; 2000 gives 24.6; 5000 gives 7.4,
                    // clamped to 20.
                    currentLevel = (float) Math.max(20, Math.min(35, y));
                    break;

            }
        }

        return currentLevel;
    }


    /**
     * Starts at the top level and returns it unchanged in multi-route mode with more than one
     * route, in the action stage, on a short ramp, or for stage values above STAGE_PREPARE; a long
     * ramp gets one level less. Only road and prepare stages off ramps fit car and target into
     * view, clamped between minLevel and the top, or the configured jam bounds when preferJam.
     */
    private float calcLevel(int stage, DidiMap map, LatLng carPos, LatLng bestViewTarget, float currentSkew, float mapAngle, boolean isInRamp, boolean preferJam /*是否优先堵车*/) {
        float currentLevel = bigMode ? maxScale : DIMConstants.MAX_SCALE;
        float minLevel = DIMConstants.NAVI_MIN_LEVEL;

        if (naviContext.isMultiRouteMode() && naviContext.getRouteCount() > 1) {
            return currentLevel;
        }

        if (map != null && carPos != null && bestViewTarget != null) {
            // 在匝道给个保底值即可
            if (longRamp && isInRamp) {
                currentLevel = currentLevel - 1;
            } else if (!isInRamp && stage <= STAGE_PREPARE) {
                int height = 0;

                if (isRectValid(viewMargins) && isRectValid(mapMargins)) {
                    // Top offset for fitting is the sum of both top margins, or 0 while either
                    // rectangle is unset.
                    height = mapMargins.top + viewMargins.top;
                }

                float maxLevel = currentLevel;
                if (preferJam) {
                    maxLevel = ApolloHawaii.getJamViewMaxScale();
                    minLevel = ApolloHawaii.getJamViewMinScale();
                }

                // The last argument is the field currentLevel, the previous frame's level, not the
                // local variable of the same name.
                currentLevel = Math.min(maxLevel, Math.max(map.calNaviLevel3(carPos, bestViewTarget, currentSkew, mapAngle, height, naviContext.getNaviLevelMargin(), true, this.currentLevel), minLevel));
            }
        }

        return currentLevel;
    }

    /**
     * Without animation the camera jumps to carPos, and the controller gets heading 360 -
     * carAngle, which undoes the conversion and gives the car's direction. With animation a
     * route-following animation is preferred when the car advanced between binding points and the
     * guidance target is among the passed points; otherwise the controller animates straight to
     * carPos.
     */
    private void applyCamera(@NonNull DidiMapExt map, @NonNull LatLng carPos, float carAngle, float mapAngle, float currentSkew, float currentLevel,
                             float currentHeightPercent, boolean supportMoveCar, boolean animate, GuidanceInfo navGuidInfo) {
        if (map == null) {
            return;
        }
        final CameraController controller = map.getCameraController();

        if (!animate) { // 无动画，直接设置
            CameraPosition cameraPosition = CameraPosition.builder().target(carPos).bearing(mapAngle).tilt(currentSkew).zoom(currentLevel).build();
            if (debugEnabled) {
                debugLog.append("MOVE:").append("level=").append(currentLevel).append(", skew=").append(currentSkew).append(", angle=").append(carAngle);
            }
            map.moveCamera(CameraUpdateFactory.newCameraPositionZero(cameraPosition));
            controller.setPosition(carPos, 360 - carAngle);
        } else { // 动画导航
            if (debugEnabled) {
                debugLog.append("ANIMATE:").append("level=").append(currentLevel).append(", skew=").append(currentSkew).append(", angle=").append(carAngle);
            }
            // 用引导点判断是否在两次绑定点的范围中，如果在，则直接用新动画
            if (route != null && lastBindIndex != -1 && lastBindIndex < currentBindIndex && shapeOffset != 0) {
                HWLog.info("BestView", " lastBind=" + lastBindIndex + ", currentBindIndex=" + currentBindIndex + ",shapeOffset=" + shapeOffset);
                boolean useNewAnimation = false;
                if (navGuidInfo != null) {
                    HWLog.info("BestView", "use new animation navigation, point = " + (currentBindIndex - lastBindIndex));
                    int startIndex = lastBindIndex + 1;
                    int endIndex = currentBindIndex + 1;
                    List<LatLng> latlngs = route.getRoutePoints();
                    for (int index = startIndex; index < endIndex; index++) {
                        LatLng p = latlngs.get(index);
                        LatLng latLng = new LatLng(navGuidInfo.targetPos);
                        if (p.equals(latLng)) {
                            useNewAnimation = true;
                            break;
                        }
                    }
                }

                if (useNewAnimation) {
                    // Follow mode 0 while car moving is allowed, 1 otherwise; this path does not
                    // read or clear skipNextAnimation.
                    if (supportMoveCar) {
                        controller.setFollowMode(0);
                    } else {
                        controller.setFollowMode(1);
                    }
                    controller.animateAlongRoute(true, carAngle, mapAngle, currentSkew, currentLevel, currentHeightPercent, route.getRoutePoints(), lastBindIndex + 1, currentBindIndex + 1, carPos);
                    return;
                }
            }

            if (controller != null) {
                if (supportMoveCar) {
                    // On the first car-moving frame the follow mode stays as it was; the flag is
                    // cleared either way.
                    if (!skipNextAnimation) {
                        controller.setFollowMode(0);
                    }
                    skipNextAnimation = false;
                } else {
                    controller.setFollowMode(1);
                }
                controller.animateTo(true, carPos, carAngle, mapAngle, currentLevel, currentSkew);
            }
        }
    }


    private void updateRoute(RouteInfo routeInfo) {
        // The first route is kept; a different id replaces it and resets lastBindIndex so indices
        // from the old route are never compared with the new one, while the same id keeps the old
        // object.
        if (route == null) {
            route = routeInfo;
        } else if (!route.getRouteId().equals(routeInfo.getRouteId())) {
            route = routeInfo;
            lastBindIndex = -1;
        }
    }

    /**
     * 小车初始位置百分比，范围0-1
     *
     * @param heightPercent
     */
    public void setDefaultHeightPercent(float heightPercent) {
        // Also writes the static default, so every instance and updateSimple see the new share.
        defaultHeightPercent = heightPercent;
        currentHeightPercent = heightPercent;
    }


    /**
     * 更新为无路线状态
     *
     * @param location
     */
    public void updateForNullRoute(@NonNull CarLocation location, boolean pixelScaled) {
        HWLog.info("BestView", "updateForNullRoute");

        DidiMapExt map = (DidiMapExt) naviContext.getMap();
        if (map == null) {
            return;
        }

        // Fixed framing without a route: tilt 35, level 19, car and map angle both 360 -
        // direction, animated with follow mode 0.
        defaultSkew = 35.0f;
        currentLevel = 19.0f;
        // moveCar simply takes pixelScaled here, bypassing the viewport check used with a route.
        moveCar = pixelScaled;
        lastMapAngle = 360 - location.direction;
        CameraController controller = map.getCameraController();
        if (controller != null) {
            controller.setFollowMode(0);
            controller.animateTo(true, location.point, lastMapAngle, lastMapAngle, currentLevel, defaultSkew);
        }
    }

    /**
     * 获取视野区域，裁去 margin 后的四个角经纬度
     *
     * @return
     */
    public LatLng[] getVisibleCorners() {
        DidiMap map = naviContext.getMap();
        if (map == null) {
            return null;
        }

        // Screen rectangle inset by both margin rectangles, each corner projected to a LatLng;
        // returns null without a map.
        int minX = mapMargins.left + viewMargins.left;
        int minY = mapMargins.top + viewMargins.top;
        int maxX = map.getWidth() - mapMargins.right - viewMargins.right;
        int maxY = map.getHeight() - mapMargins.bottom - viewMargins.bottom;

        return new LatLng[]{
                map.getProjection().fromScreenLocation(new Point(minX, minY)),  // 左上
                map.getProjection().fromScreenLocation(new Point(maxX, minY)),  // 右上
                map.getProjection().fromScreenLocation(new Point(minX, maxY)),  // 左下
                map.getProjection().fromScreenLocation(new Point(maxX, maxY))   // 右下
        };
    }


    /**
     * 是否使用最佳view target
     *
     * @param useBestViewTarget
     */
    public void setUseBestViewTarget(boolean useBestViewTarget) {
        this.useBestViewTarget = useBestViewTarget;
    }

    /**
     * 获取内边距
     * @return
     */
    public Rect getViewMargins() {
        // Returns the live rectangle, not a copy.
        return viewMargins;
    }

    public float getCurrentHeightPercent() {
        return currentHeightPercent;
    }


    /**
     * -1 means no previous binding index; applyCamera uses the route animation only when it is set
     * and below currentBindIndex.
     */
    public int lastBindIndex = -1;

    // 当前路线
    public RouteInfo route;
    /**
     * Binding index and shape offset of the latest car location, written by updateInternal before
     * drawing.
     */
    public int currentBindIndex = 0;
    public double shapeOffset = 0;

    /**
     * Previous guidance point: either the replaced currentIntersection or the provider's route
     * statistics.
     */
    public IntersectionInfo lastIntersection; // 上一个引导点，业务逻辑强相关
    public GuidanceInfo currentIntersection; // 当前引导点，业务逻辑强相关

    /**
     * 0 only before the constructor calls resetStatus; afterwards always one of the STAGE_
     * constants.
     */
    public int lastStage = 0;
    /**
     * Shared by smoothMapAngle and smoothAngle: the init flag, the last raw input, the count of
     * stable inputs and the held angle.
     */
    public boolean angleInitialized = false;
    public float lastRawAngle = 0f;
    public int stableCount = 0;
    public float smoothedAngle = 0f;

    /**
     * Replayed by updateBestView(); cleared by reset and overwritten by every updateInternal.
     */
    public CarLocation lastCarLocation;

    /**
     * Debug panel built lazily in the map container: a translucent vertical panel holding one text
     * view, plus a red and a blue one-pixel line across the container at the stored margins. Every
     * public method returns at once unless debug is on.
     */
    public static class DebugOverlay {

        public LinearLayout container;
        public int topMargin;
        public int bottomMargin;
        public ImageView topLine;
        public ImageView bottomLine;
        public TextView infoText;
        /**
         * Set by the margin setters so update reapplies layout params only after a margin changed.
         */
        public boolean topLineNeedsLayout = true;
        public boolean bottomLineNeedsLayout = true;
        /**
         * Date and time on two lines, printed at the end of the panel text.
         */
        public final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss.SSS", Locale.CHINA);

        public DebugOverlay() {
            // NetConfig.init runs whenever an overlay is created, whether debug is on or not.
            NetConfig.init();
        }

        public void setTopLineMargin(int topMargin) {
            if (!BestViewController.isDebug()) {
                return;
            }

            this.topMargin = topMargin;
            topLineNeedsLayout = true;
        }

        public void setBottomLineMargin(int bottomMargin) {
            if (!BestViewController.isDebug()) {
                return;
            }

            this.bottomMargin = bottomMargin;
            bottomLineNeedsLayout = true;
        }

        public void update(FrameLayout container, float currentLevel, float currentSkew, float carAngle, boolean isInRamp, boolean useFurthestPoint,
                      float disToNextIntersection, float currentHeightPercent, boolean movingMapCenter, boolean inToll, float disToPrevTurn) {
            if (!isDebug() || container == null) {
                return;
            }

            if (this.container == null) {
                this.container = new LinearLayout(container.getContext());
                FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The panel sits 1000 pixels below the container top.
                containerLp.topMargin = 1000;
                this.container.setOrientation(LinearLayout.VERTICAL);
                this.container.setBackgroundColor(Color.parseColor("#80ffffff"));
                // The panel is aligned right only when the host package name contains the checked
                // string.
                if (HWSystem.getPackageName() != null && HWSystem.getPackageName().contains("com.example.hawaii")) {
                    containerLp.gravity = Gravity.RIGHT;
                }
                container.addView(this.container, containerLp);
                // The toast shows once, when the panel is first created.
                Toast.makeText(container.getContext(), "开启最佳View调试模式", Toast.LENGTH_LONG).show();
            }

            if (infoText == null) {
                infoText = new TextView(container.getContext());
                LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                infoText.setBackgroundColor(Color.parseColor("#dcffffff"));
                infoText.setPadding(5, 35, 5, 5);
                infoText.setTextSize(10);
                infoText.setTextColor(Color.parseColor("#5b5b5b"));
                this.container.addView(infoText, textLp);
            }

            if (infoText != null) {
                // Fixed field order; offsetX shows the car height share and traffic shows the jam
                // flag.
                infoText.setText(String.format(Locale.CHINA, "level=%4.2f\nskew=%4.2f\nrotate=%4.2f\nramp=%s" +
                        "\nuseAngle=%s\ndisNext=%4.2f\ndisFromLast=%4.2f\noffsetX=%4.2f" +
                        "\nmoveCar=%s\ntraffic=%s\n%s", currentLevel,
                        currentSkew, carAngle, isInRamp, useFurthestPoint, disToNextIntersection, disToPrevTurn, currentHeightPercent, movingMapCenter,
                        inToll, timeFormat.format(new Date(HWSystem.currentTime()))));
            }

            if (topLine == null) {
                topLine = new ImageView(container.getContext());
                topLine.setBackgroundColor(Color.RED);
                FrameLayout.LayoutParams lineLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lineLp.topMargin = topMargin;
                container.addView(topLine, lineLp);
            } else if (topLineNeedsLayout) {
                ViewGroup.LayoutParams lp = topLine.getLayoutParams();
                if (lp != null && lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).topMargin = topMargin;
                    lp.height = 1;
                }

                topLine.setLayoutParams(lp);
                topLineNeedsLayout = false;
            }

            if (bottomLine == null) {
                bottomLine = new ImageView(container.getContext());
                bottomLine.setBackgroundColor(Color.BLUE);
                FrameLayout.LayoutParams lineLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lineLp.topMargin = bottomMargin;
                container.addView(bottomLine, lineLp);
            } else if (bottomLineNeedsLayout) {
                ViewGroup.LayoutParams lp = bottomLine.getLayoutParams();
                if (lp != null && lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).topMargin = bottomMargin;
                    lp.height = 1;
                }

                bottomLine.setLayoutParams(lp);
                bottomLineNeedsLayout = false;
            }
        }

        /**
         * The panel stays attached and is reused; only the text view is removed from it and the
         * two lines from the container. With a null container only the text and top-line
         * references are dropped.
         */
        public void removeViews(FrameLayout container) {
            if (!BestViewController.isDebug()) {
                return;
            }

            if (container == null) {
                infoText = null;
                topLine = null;
                return;
            }

            if (infoText != null) {
                if (this.container != null) {
                    this.container.removeView(infoText);
                }
                infoText = null;
            }

            if (topLine != null) {
                container.removeView(topLine);
                topLine = null;
            }

            if (bottomLine != null) {
                container.removeView(bottomLine);
                bottomLine = null;
            }
        }
    }


    public static boolean isRectValid(@NonNull Rect rect) {
        // False while any side is still Integer.MIN_VALUE, the unset marker both margin rectangles
        // start with.
        return rect.top != Integer.MIN_VALUE && rect.bottom != Integer.MIN_VALUE && rect.left != Integer.MIN_VALUE && rect.right != Integer.MIN_VALUE;
    }

    /**
     * Order matters: calcLevel fits the level only for stages up to STAGE_PREPARE.
     */
    private static final int STAGE_IN_ROAD = 1;
    private static final int STAGE_PREPARE = 2;
    private static final int STAGE_ACTION = 3;
    private static final int STAGE_IN_RAMP = 4;

    /**
     * True only for an overpass icon with actionLength below 35 whose target projects between 80
     * pixels above the middle of the usable map height and the bottom padding edge. Example:
     * height 2000, map top margin 200, padding top 100 and bottom 300 give a middle at 1000 and a
     * bottom at 1700, so y must lie in (920, 1700).
     */
    private boolean isInViewport(@NonNull GuidanceInfo junction) {
        boolean canDisplay = false;
        if (junction.actionLength < 35 && BestViewController.isOverpassType(junction.turnIcon)) {
            DidiMap map = naviContext.getMap();

            float overpassY = map.getHeight() - (map.getHeight() - mapMargins.top - map.getPaddingTop() - map.getPaddingBottom()) / 2 - map.getPaddingBottom();
            float navBottomY = map.getHeight() - map.getPaddingBottom();
            Point screenPos = ((DidiMapExt) map).toScreenLocation(junction.targetPos);

            // 允许超出屏幕80
            if (screenPos != null && screenPos.y > overpassY - 80 && screenPos.y < navBottomY) {
                canDisplay = true;
            }
        }
        return canDisplay;
    }


    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * Returns 270 minus the compass bearing, in [0, 360), treating degrees as a flat grid: north
     * 270, east 180, south 90, west 0, north-east atan(1) = 45 plus 180 = 225. Differences are
     * truncated to whole millionths of a degree, so points closer than that in both axes give 0.
     */
    public static float calcBearing(@NonNull LatLng origLoc, @NonNull LatLng destLoc) {
        float result = 0;

        int distLat = (int) ((destLoc.latitude - origLoc.latitude) * 1000000);
        int distLon = (int) ((destLoc.longitude - origLoc.longitude) * 1000000);

        if (distLat == 0) {
            result = distLon <= 0 ? 0 : 180;
        } else if (distLon == 0) {
            result = distLat > 0 ? 270 : 90;
        } else {
            float temp = (float) distLat / distLon;
            float degAngle = (float) (Math.atan(temp) * 180.0 / Math.PI);

            if (distLat > 0 && distLon > 0) {
                result = degAngle + 180;
            } else if (distLat > 0 && distLon < 0) {
                result = degAngle + 360;
            } else if (distLat < 0 && distLon > 0) {
                result = degAngle + 180;
            } else {
                result = degAngle;
            }
        }

        return result;
    }

    public static boolean isValidPoint(LatLng latLng) {
        // -1 in either coordinate is the no-point marker also checked for car locations.
        if (latLng == null || latLng.longitude == -1 || latLng.latitude == -1) {
            return false;
        }
        return true;
    }

    /**
     * 是否为立交类型的引导点
     */
    public static boolean isOverpassType(int type) {
        // isInViewport restricts car moving to turn icons 4 and 85 through 89.
        return type == 4 || type >= 85 && type <= 89;
    }
}

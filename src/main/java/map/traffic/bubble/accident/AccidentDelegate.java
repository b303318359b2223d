/*
 * Holds the accident points received for each route and decides which one the single accident
 * bubble should show as the car moves. updateTrafficEvents replaces the data, grouping points by
 * route id and sorting each group. showBubble compares the car's position with that data and with
 * the bubble manager's current point. Clicking a bubble removes its point so it is not picked
 * again, and map scale changes are forwarded to the bubble manager.
 */
package map.traffic.bubble.accident;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.base.newbubble.accident.AccidentBubbleManager;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;

import app.map.mjo.ApolloConfig;
import app.navi.engine.CarLocation;
import navi.geo.util.GeoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
    处理事故点信息，管理一个事故泡泡实例
 */
public class AccidentDelegate {

    public static final String TAG = "AccidentDelegate";

    /**
     * Both flags are read from ApolloConfig once, when the class is loaded, and do not follow
     * later config changes.
     */
    public static final boolean sBubbleEnabled = ApolloConfig.k();
    public static final boolean sDebugEnabled = ApolloConfig.i();

    @NonNull
    public final AccidentBubbleManager bubbleManager;

    /**
     * Maps a route id to that route's points, in the order set by TrafficEventRoutePoint.compare;
     * it is rebuilt wholesale by updateTrafficEvents and shrunk only by bubble clicks.
     */
    @NonNull
    public final Map<Long, List<TrafficEventRoutePoint>> pointsByRouteId = new HashMap<>();

    @NonNull
    public final AccidentBubbleManager.AccidentBubbleListener bubbleListener =
            new AccidentBubbleManager.AccidentBubbleListener() {

                @Override
                public void onClick(TrafficEventRoutePoint point) {
                    if (point == null) {
                        return;
                    }
                    HWLog.j(TAG, "click point = " + point);
                    // The lists come from updateTrafficEvents as mutable ArrayLists, so removing
                    // the clicked point keeps showBubble from returning it again until new data
                    // arrives.
                    final List<TrafficEventRoutePoint> list = pointsByRouteId.get(point.mRouteId);
                    // 点击的事故泡泡使命完成，从列表中移除
                    if (list != null) {
                        list.remove(point);
                    }
                }
            };

    public AccidentDelegate(@NonNull final DidiMap map, @NonNull final Context context) {
        // The manager is built with bubbleListener, so clicks reach the removal logic above; the
        // show time is read from ApolloConfig once, at construction.
        bubbleManager = new AccidentBubbleManager(context, map, bubbleListener);
        bubbleManager.setBubbleShowTime(ApolloConfig.D0());
        ((DidiMapExt)map).s1(new OnMapScaleChangedListener() {
            @Override
            public void onScaleChanged(ScaleChangedType type) {
                // The map was cast to DidiMapExt to register this listener, so a map of another
                // type fails in the constructor; each scale change passes the value from map.j1()
                // to the manager and refreshes the bubble.
                int level = map.j1();
                bubbleManager.setCurrentScaleLevel(level);
                bubbleManager.refreshBubble();
            }
        });
    }

    public void clearBubble() {
        bubbleManager.clearBubble();
    }

    public void clearTrafficEventData() {
        HWLog.j(TAG, "clearTrafficEventData");
        pointsByRouteId.clear();
    }

    public boolean hasBubble() {
        return bubbleManager.isBubbleExist();
    }

    /**
     * 显示事故泡泡，泡泡map中记录自车完成routeid和index之前的事故点，同时相关事故点都不重复
     *
     * @param carLocation 车辆定位信息，包含routeId和coorIdx
     * @param force 是否强制更新泡泡
     * @return Pair<新泡泡， 旧泡泡 >
     */
    @Nullable
    public Pair<TrafficEventRoutePoint, TrafficEventRoutePoint> showBubble(
            @NonNull CarLocation carLocation, boolean force) {

        // Callers get null both here, after the bubble is cleared, and when the current bubble
        // stays valid, so null alone does not tell them which happened.
        if (pointsByRouteId.isEmpty()) {
            // 未下发事故点数据，清空事故泡泡
            clearBubble();
            return null;
        }

        final long carRouteIdInt = GeoUtils.parseRouteId(carLocation.routeId);
        if (carRouteIdInt < 0) {
            // routeid异常，清空事故泡泡
            HWLog.j(TAG, "showBubble invalid routeId = " + carRouteIdInt);
            clearBubble();
            return null;
        }

        TrafficEventRoutePoint oldPoint = bubbleManager.getCurrentTrafficEventRoutePoint();
        // Unless forced, a bubble on the car's route that still lies ahead, by coorIdx and then
        // shapeOffset, is kept; for example old point (coorIdx 10, offset 8) with the car at (10,
        // 5) is kept, but with the car at (10, 8) it is not.
        if (!force && oldPoint != null && oldPoint.mRouteId == carRouteIdInt) {
            // 数据没更新，车已在此节点之前，继续使用此节点信息
            if (oldPoint.coorIdx > carLocation.coorIdx ||
                    oldPoint.coorIdx == carLocation.coorIdx && oldPoint.shapeOffset > carLocation.shapeOffset) {
                return null;
            }
        }

        TrafficEventRoutePoint nextPoint = null;
        List<TrafficEventRoutePoint> list = pointsByRouteId.get(carRouteIdInt);
        if (list != null) {
            for (TrafficEventRoutePoint point : list) {
                // The first point in list order that is strictly ahead is taken, so it is the
                // nearest only when the sort puts points in route order; with the car at (12, 3),
                // a point at (12, 3) is skipped and (12, 4) is taken.
                if (point.coorIdx > carLocation.coorIdx ||
                        point.coorIdx == carLocation.coorIdx && point.shapeOffset > carLocation.shapeOffset) {
                    // 在自车之前的最近事故点
                    nextPoint = point;
                    break;
                }
            }
        }

        TrafficEventRoutePoint newPoint = null;
        if (nextPoint != null) {
            // The pair is (new, old): a different point ahead gives (next, old), and no point
            // ahead gives (null, old), leaving the caller to decide what to do with the old
            // bubble.
            if (oldPoint != null && oldPoint.eventId == nextPoint.eventId && oldPoint.mRouteId == nextPoint.mRouteId) {
                // 与当前泡泡是同一事件时，新旧泡泡都返回空
                oldPoint = null;
            } else {
                newPoint = nextPoint;
            }
        }
        return new Pair<>(newPoint, oldPoint);
    }

    /**
     * 传入新的一组事故点数据，会用这份数据更新要显示的气泡队列
     */
    public void updateTrafficEvents(List<TrafficEventRoutePoint> points) {
        // Clearing first means null input, or input holding only null entries, leaves no data, and
        // the next showBubble call then clears the bubble.
        pointsByRouteId.clear();
        if (points == null) {
            return;
        }
        final Map<Long, ArrayList<TrafficEventRoutePoint>> localMap =
                new HashMap<>();
        // Null points are skipped and the rest are grouped by mRouteId into fresh lists, so the
        // caller's list is not stored.
        for (TrafficEventRoutePoint point : points) {
            if (point == null) {
                continue;
            }
            if (localMap.containsKey(point.mRouteId)) {
                ArrayList<TrafficEventRoutePoint> existPoints =
                        localMap.get(point.mRouteId);
                existPoints.add(point);
            } else {
                ArrayList<TrafficEventRoutePoint> existPoints =
                        new ArrayList<>();
                existPoints.add(point);
                localMap.put(point.mRouteId, existPoints);
            }
        }
        Iterator<Map.Entry<Long, ArrayList<TrafficEventRoutePoint>>> iterator =
                localMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, ArrayList<TrafficEventRoutePoint>> entry = iterator.next();
            // Each group is sorted with TrafficEventRoutePoint.compare before being published,
            // which is the order that showBubble's first-match search depends on.
            Collections.sort(entry.getValue(), new Comparator<TrafficEventRoutePoint>() {
                @Override
                public int compare(TrafficEventRoutePoint o1, TrafficEventRoutePoint o2) {
                    return TrafficEventRoutePoint.compare(o1, o2);
                }
            });
        }
        pointsByRouteId.putAll(localMap);
    }

    public void addBubble(@NonNull TrafficEventRoutePoint point) {
        // The point goes straight to the manager and is not added to pointsByRouteId.
        bubbleManager.addBubble(point);
    }

}

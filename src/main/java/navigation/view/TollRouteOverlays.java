/*
 * Turns a route's points and toll locations into map markers, and removes them as the car passes.
 * Route LatLngs are projected to screen Points with GeoUtils. buildTollPoints keeps that
 * projection per route id in the static tollPointCache, while buildSampledTollPoints projects
 * afresh and may cap the count. Drawing adds one marker per InterpretationMeta and stores it on
 * that entry. Removal then releases and drops leading entries that lie behind the car, so lists
 * must be in route order for every passed point to go.
 */
package navigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;

import app.sdk.map.geo.util.GeoUtils;
import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.MapMarker;
import app.map.model.MarkerOptions;
import app.map.mjo.ApolloConfig;
import app.navi.gps.engine.RouteMatcher;
import map.navigation.camera.AttachPoint;
import map.navigation.camera.GeoUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 收费路点聚合与标记绘制逻辑。
 */
public class TollRouteOverlays {

    /**
     * Read once when the class loads; it turns on the count cap in buildSampledTollPoints.
     */
    public static final boolean enableFastPath = ApolloConfig.isFastPathEnabled();
    /**
     * Screen projections keyed by route id, held in a plain HashMap written without locking until
     * clearPointCache empties it.
     */
    public static Map<String, List<Point>> tollPointCache = new HashMap();

    public static final class TollBubbleRenderer {
        /**
         * Null without a context. A toll of 0 or less shows just "收费"; otherwise, for example, 15
         * shows "收费·15元". Drawing passes enabled as true for code 1 and false for code 2.
         */
        public static Bitmap createTollBubble(Context context, long toll, boolean enabled) {
            if (context == null) {
                return null;
            }

            View ll = LayoutInflater.from(context).inflate(R.layout.toll_bg_wrapper, null);
            TextView tvMark = (TextView) ll.findViewById(R.id.route_chooser_fees_bubble_tv);
            String title = "收费·" + toll + "元";
            tvMark.setText(toll <= 0 ? "收费" : title);
            tvMark.setEnabled(enabled);

            return measureViewToBitmap(ll);
        }

        /**
         * UNSPECIFIED specs let the view take its natural size, it is laid out at that size, and
         * its drawing cache is returned; any exception is printed and yields null.
         */
        public static Bitmap measureViewToBitmap(View view) {
            try {
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

                view.buildDrawingCache();
                return view.getDrawingCache();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Null for missing or empty input; otherwise it always returns the AttachPoint that
     * RouteMatcher fills, whose index and distance callers read.
     */
    public static AttachPoint matchRouteResult(List<LatLng> routePoints, LatLng userPoint) {
        if (routePoints == null || routePoints.size() <= 0 || userPoint == null) {
            return null;
        }

        List<Point> screenPoints = new ArrayList<>();
        for (Iterator<LatLng> it = routePoints.iterator(); it.hasNext(); ) {
            LatLng latLng = it.next();
            screenPoints.add(GeoUtils.toScreenPoint(latLng));
        }

        AttachPoint result = new AttachPoint();
        RouteMatcher.match(screenPoints,
                GeoUtils.toRgGeoPoint(GeoUtils2.toRgPoint(userPoint)), result);
        return result;
    }

    public static List<InterpretationMeta> buildTollPoints(String routeId, List<LatLng> routePoints, List<LatLng> tollArray) {
        List<InterpretationMeta> tollPointList = new ArrayList<>();
        // Keyed only by routeId, so a later call with the same id reuses the first projection even
        // if routePoints differ; routePoints is read only on a cache miss.
        List<Point> screenPoints = tollPointCache.get(routeId);
        if (screenPoints == null) {
            screenPoints = new ArrayList();
            Iterator<LatLng> it = routePoints.iterator();
            while (it.hasNext()) {
                screenPoints.add(GeoUtils.toScreenPoint(it.next()));
            }
            tollPointCache.put(routeId, screenPoints);
        }
        if (tollArray != null && tollArray.size() > 0) {
            Iterator<LatLng> it2 = tollArray.iterator();
            while (it2.hasNext()) {
                tollPointList.add(new InterpretationMeta(new LatLng(it2.next())).withPoints(screenPoints));
            }
        }
        return tollPointList;
    }

    public static List<InterpretationMeta> buildSampledTollPoints(List<LatLng> routePoints, List<LatLng> tollArray) {
        List<InterpretationMeta> tollPointList = new ArrayList<>();
        List<Point> screenPoints = new ArrayList<>();
        Iterator<LatLng> it = routePoints.iterator();
        while (it.hasNext()) {
            screenPoints.add(GeoUtils.toScreenPoint(it.next()));
        }
        if (tollArray != null && tollArray.size() > 0) {
            int size = tollArray.size();
            // limit starts at the list size. With enableFastPath, the first entry with a positive
            // interval sets it once to 200 / interval, truncated: 40 gives 5, 60 gives 3, and over
            // 200 gives 0. The entry that sets it is still added, so a limit of 3 set at index 0
            // keeps indexes 0 to 2. If the limit is set at a later index already past the new
            // limit, the loop ends right after that entry.
            int limit = tollArray.size();
            boolean limitSet = false;
            for (int i = 0; i < limit && i < size; i++) {
                InterpretationMeta tollObj = new InterpretationMeta(new LatLng(tollArray.get(i))).withPoints(screenPoints);
                // 以首个有效间隔限制收费点数量
                if (enableFastPath && tollObj.getInterval() > 0 && !limitSet) {
                    limit = (int) (200 / tollObj.getInterval());
                    limitSet = true;
                }
                tollPointList.add(tollObj);
            }
        }
        return tollPointList;
    }

    /**
     * Passes no context or toll list, so codes 1 and 2 fall back to the asset icons.
     */
    public static void drawTollIcons(DidiMap didiMap, List<InterpretationMeta> tollPointList, int code) {
        drawTollIconsWithContext(didiMap, tollPointList, null, null, code);
    }

    public static void drawTollIconsWithContext(DidiMap didiMap, List<InterpretationMeta> tollPointList, List<Long> tollList, Context con, int code) {
        BitmapDescriptor2 bits;
        if (didiMap == null || tollPointList == null || tollPointList.size() <= 0) {
            return;
        }
        // Code 0 uses one resource icon for every point, codes 1 and 2 choose an icon per point
        // below, and any other code leaves the icon null.
        if (code == 0) {
            bits = BitmapDescriptorFactory.fromResource(R.drawable.red_green_light);
        } else {
            bits = null;
        }
        for (int i = 0; i < tollPointList.size(); i++) {
            LatLng latLng = new LatLng(tollPointList.get(i).getPosition());
            if (code == 1) {
                // With a context, tollList is read at the same index, so it needs at least as many
                // entries as tollPointList.
                if (con != null) {
                    Bitmap bitmap = TollBubbleRenderer.createTollBubble(con, tollList.get(i), true);
                    bits = BitmapDescriptorFactory.fromBitmap(bitmap);
                }

                // Covers a missing context or a bubble that could not be built; with no context,
                // the asset descriptor then carries over to later points.
                if (bits == null) {
                    bits = BitmapDescriptorFactory.fromAsset("navi/toll_icon.png");
                }
            } else if (code == 2) {
                if (con != null) {
                    Bitmap bitmap2 = TollBubbleRenderer.createTollBubble(con, tollList.get(i), false);
                    bits = BitmapDescriptorFactory.fromBitmap(bitmap2);
                }
                if (bits == null) {
                    bits = BitmapDescriptorFactory.fromAsset("navi/toll_icon_tran.png");
                }
            }
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(bits)
                    .anchor(0.5f, 0.5f);

            // Bubbles anchor at bottom centre so their lower edge sits on the position; other
            // icons are centred on it.
            if (code == 1 || code == 2) {
                markerOptions.anchor(0.5f, 1.0f);
            }

            markerOptions.clickable(true);
            markerOptions.flat(true);
            markerOptions.is3D(false);
            markerOptions.zIndex(0.0f);
            if (code == 1) {
                markerOptions.zIndex(5.0f);
            }

            markerOptions.draggable(false);
            if (didiMap != null) {
                MapMarker tollMarker = didiMap.m(markerOptions);
                if (tollMarker != null) {
                    // The options mark the marker clickable, but the returned marker is then made
                    // unclickable, and code 2 markers start hidden; the marker is stored on the
                    // entry even when null.
                    tollMarker.setClickable(false);
                    if (code == 2) {
                        tollMarker.setVisible(false);
                    } else {
                        tollMarker.setVisible(true);
                    }
                }
                tollPointList.get(i).setMarker(tollMarker);
            }
        }
    }

    public static synchronized void removePassedTollPoints(LatLng curLatlng, int seqncNumber, double mRemainDis,
                                                           List<InterpretationMeta> tollPointArray) {
        // curLatlng is only null-checked; removal uses the given index and remaining distance.
        if (curLatlng == null || tollPointArray == null || tollPointArray.size() <= 0) {
            return;
        }
        removeTollPointsBefore(tollPointArray, seqncNumber, mRemainDis);
    }

    /**
     * Walks from the front and stops at the first entry not yet passed, or at a null entry, so
     * only a leading run goes. An entry is passed when its index is below userIndex, or equal with
     * distance at most mUserRemainDis. With userIndex 4 and distance 120, entries (3, 500) and (4,
     * 100) are removed, and (4, 130) stops the walk. It is not synchronized itself.
     */
    public static void removeTollPointsBefore(List<InterpretationMeta> tollPointArray, int userIndex, double mUserRemainDis) {
        Iterator<InterpretationMeta> it = tollPointArray.iterator();
        while (it.hasNext()) {
            InterpretationMeta infoPoint = it.next();
            if (infoPoint == null) {
                return;
            }
            boolean isPassed = false;
            if (infoPoint.getIndex() < userIndex
                    || (infoPoint.getIndex() == userIndex
                    && infoPoint.getDistance() <= mUserRemainDis)) {
                isPassed = true;
            }
            if (!isPassed) {
                return;
            }
            infoPoint.release();
            it.remove();
        }
    }

    /**
     * Matches the car to the route first, then removes entries using the matched index and
     * distance; nothing happens if any input is null or empty.
     */
    public static synchronized void removeTollPointsOnRoute(List<LatLng> routePoints, LatLng curLatlng,
                                                            List<InterpretationMeta> tollPointArray) {
        AttachPoint attachPoint;
        if (curLatlng != null && routePoints != null && routePoints.size() > 0 && tollPointArray != null && tollPointArray.size() > 0
                && (attachPoint = matchRouteResult(routePoints, curLatlng)) != null) {
            removeTollPointsBefore(tollPointArray, attachPoint.index, attachPoint.distance);
        }
    }

    public static void clearPointCache() {
        if (tollPointCache != null) {
            tollPointCache.clear();
        }
    }
}

/*
 * Draws route-avoidance event points on a map as collision markers, each paired with a hidden
 * polyline of its geometry, and sends analytics events when points are shown or hidden. setRoutes
 * stores the route list, and every later icon reads it at creation to fill its collision route ids
 * and register route points. setData removes the old icons, filters the input, and builds one
 * RouteAvoidIcon per valid entry. Each icon's constructor creates its overlays at once in a
 * collision group that is created lazily and shared. The shared showState flag set by
 * updateVisibility also decides whether icons created afterwards start visible, so call setRoutes
 * before setData.
 */
package com.didi.hawiinav.travel.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.customview.StrokeTextView;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DeviceUtils;
import com.didi.map.common.MapAssets;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.outer.navigation.RouteAvoidInterInfo;

import sdk.lib.map.event.listener.ClickHandler;
import sdk.lib.map.event.listener.TrafficEventPoint;
import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import sdk.lib.map.overlay.model.MapMarker;
import app.map.model.MapPolyline;
import app.navi.engine.RouteInfo;
import sdk.lib.navi.route.request.RequestListener2;
import sdk.lib.navi.route.request.RouteDownloader;
import app.map.mjo.NaviEvents;
import navigation.view.NaviRouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteAvoidInterInfoDelegate {
    @NonNull
    public Context context;

    @NonNull
    public final DidiMap map;

    @NonNull
    public NaviRouteOverlay navigator;

    @NonNull
    public final List<RouteAvoidIcon> icons = new ArrayList<>();
    /**
     * Shared by all icons: createOverlays applies it to each new marker, and updateVisibility
     * overwrites it whatever iconId is passed.
     */
    public boolean showState = true;

    /**
     * Written by the marker click listener and by setCurrentIconId; updateVisibility only logs it.
     */
    public long currentIconId = 0;

    public RouteAvoidInterInfoDelegate(@NonNull NaviRouteOverlay naviRouteOverlay, @NonNull DidiMap didiMap, @NonNull Context context) {
        navigator = naviRouteOverlay;
        map = didiMap;
        this.context = context;
    }

    @NonNull
    public static final HashMap<Integer, String> iconFileNames = new HashMap<Integer, String>() {{
        put(2, "ic_route_avoid_jam.png");
        put(3, "ic_route_avoid_close.png");
        put(5, "ic_route_avoid_control.png");
        put(6, "ic_route_avoid_road_work.png");
        put(8, "ic_route_avoid_accident.png");
        put(9, "ic_route_avoid_no_right.png");
        put(10, "ic_route_avoid_no_left.png");
        put(11, "ic_route_avoid_no_u_turn.png");
        put(12, "ic_route_avoid_no_straight.png");
        put(13, "ic_route_avoid_narrow.png");
        put(14, "ic_route_avoid_jolt.png");
        put(15, "ic_route_avoid_plash.png");
        put(17, "ic_route_avoid_ferry.png");
    }};

    @NonNull
    public static final HashMap<Integer, String> iconTypeLabels = new HashMap<Integer, String>() {{
        put(5, "管制");
        put(3, "封闭");
        put(8, "事故");
        put(17, "轮渡");
        put(15, "积水");
    }};

    @NonNull
    public static final HashMap<Integer, Integer> iconZIndexes = new HashMap<Integer, Integer>() {{
        put(2, 3);
        put(3, 9);
        put(5, 5);
        put(6, 10);
        put(8, 4);
        put(9, 6);
        put(10, 6);
        put(11, 6);
        put(12, 6);
        put(13, 2);
        put(14, 1);
        put(15, 7);
        put(17, 8);
    }};

    /**
     * Stays null until the first ensureCollisionGroup call, then is reused by every icon;
     * clearIcons and destroy leave it in place.
     */
    public CollisionGroup collisionGroup;

    /**
     * Read only while an icon is being created, so replacing it does not change markers that
     * already exist.
     */
    public List<RouteInfo> routes = new ArrayList<>();

    /**
     * Owns the overlays for one event point; as an inner class it reads the delegate's context,
     * map, routes and showState directly.
     */
    public class RouteAvoidIcon {

        @NonNull
        public final RouteAvoidInterInfo info;

        public MapPolyline polyline;

        public CollisionMarker marker;

        public MapMarker iconOverlay;

        /**
         * Overlays are built inside the constructor, so the delegate's map, context and routes
         * must already be set when an icon is created.
         */
        public RouteAvoidIcon(@NonNull RouteAvoidInterInfo info) {
            this.info = info;
            this.createOverlays();
        }

        /**
         * Labeled types take the rendered-view path and others load the asset directly; both
         * results go through BitmapUtil.bitmapResize. Example: type 8 has a label and is rendered
         * with its text, while type 2 has none and uses its png alone.
         */
        private BitmapDescriptor2 buildIcon(int iconType) {
            String iconAssetPath = getIconPath(iconType);
            @Nullable Bitmap iconImage;
            if (hasIconImage(iconType)) {
                // Despite the method name, this holds the label text, not a file name.
                final String text = getIconFileName(iconType);
                iconImage = renderIconBitmap(iconType, text);
                return BitmapDescriptorFactory.fromBitmap(BitmapUtil.bitmapResize(context, iconImage));
            } else {
                iconImage = MapAssets.bitmap(context, iconAssetPath);
                return BitmapDescriptorFactory.fromBitmap(BitmapUtil.bitmapResize(context, iconImage));
            }
        }

        /**
         * True only for types that have a label in iconTypeLabels.
         */
        private boolean hasIconImage(int iconType) {
            return RouteAvoidInterInfoDelegate.getIconTypeLabels().containsKey(iconType);
        }

        @NonNull
        private View inflateView(int res, boolean isRoot) {
            final LayoutInflater inflater = LayoutInflater.from(RouteAvoidInterInfoDelegate.getContext(RouteAvoidInterInfoDelegate.this));
            return inflater.inflate(res, null, isRoot);
        }

        /**
         * Returns the type's label, or "" when there is none, so callers never receive null.
         */
        @NonNull
        private String getIconFileName(int iconType) {
            final String text = RouteAvoidInterInfoDelegate.getIconTypeLabels().get(iconType);
            return TextUtils.isEmpty(text) ? "" : text;
        }

        /**
         * The containsKey check comes before the get, so the Integer is never unboxed from null.
         */
        private int getZIndex(int iconType) {
            if (RouteAvoidInterInfoDelegate.getIconZIndexes().containsKey(iconType)) {
                return RouteAvoidInterInfoDelegate.getIconZIndexes().get(iconType);
            }
            return 0;
        }

        /**
         * Builds the marker, registers the routes, assigns an id if needed, attaches the click
         * listener, then adds the polyline. The icon is not yet in icons while this runs.
         */
        private void createOverlays() {
            //添加单个Marker
            final CollisionMarkerOption iconOption = new CollisionMarkerOption(this.info.iconPosition);
            iconOption.setCollisionType(256);
            iconOption.zIndex(getZIndex(this.info.iconType));
            iconOption.flat(true);
            iconOption.setAngle(this.info.angle);
            // Only the four turn and straight restriction types (9–12) have their angle marked as
            // a geographic angle.
            if (this.info.iconType == 9 || this.info.iconType == 10 || this.info.iconType == 11 || this.info.iconType == 12) {
                iconOption.setGeoAngle(true);
            }
            // Each route id string goes through Long.parseLong, so a non-numeric id throws
            // NumberFormatException and aborts icon creation.
            iconOption.setCollisionRouteIds(parseRouteIds(routes));
            iconOption.addAnchorBitmap(BitmapDescriptorFactory.createAnchorBitmap(buildIcon(this.info.iconType).toBitmap(RouteAvoidInterInfoDelegate.getContext(RouteAvoidInterInfoDelegate.this)),
                    0.5f, 0.5f));
            // The first icon built triggers creation of the collision group here.
            marker = ensureCollisionGroup().addCollisionOverlay(iconOption);

            // New markers take on the current showState, so after updateVisibility(..., false)
            // every icon created later starts hidden.
            marker.setVisible(isVisible(RouteAvoidInterInfoDelegate.this));

            HWLog.j("HW-CollisionIcon:", "iconType: " + this.info.iconType + "iconAngle: " + this.info.angle + "showState: " + isVisible(RouteAvoidInterInfoDelegate.this));

            // register the routes with the collision group
            for (RouteInfo routeInfo : routes) {
                // Runs once for every icon created, adding each route's points to the shared group
                // under its numeric id.
                HWLog.j("TestIconCollision-routeId-sec: ", routeInfo.getRouteId() + " : " + Long.parseLong(routeInfo.getRouteId()));
                ensureCollisionGroup().addRoute4Collision(routeInfo.getRoutePoints(), Long.parseLong(routeInfo.getRouteId()));
            }

            // 给没有id的事件点分配一个新id
            if (info.iconId == 0) {
                // The icon being built is not in icons yet, so the new id is the largest existing
                // id plus one. Example: with icons 4 and 7 already added, an id-less entry becomes
                // 8.
                info.iconId = getMaxIconId(RouteAvoidInterInfoDelegate.this, icons) + 1;
            }

            // The listener reads info.iconId when clicked, so it sees an id assigned above even
            // though the id was set after the marker was built.
            marker.setOnClickListener(new DidiMap.OnCollisionMarkerClickListener() {
                @Override
                public boolean onMarkerClick(CollisionMarker collisionMarker) {
                    // The cast requires the map to be a DidiMapExt; any other DidiMap throws
                    // ClassCastException on click.
                    final DidiMapExt map = (DidiMapExt) RouteAvoidInterInfoDelegate.getMap(RouteAvoidInterInfoDelegate.this);
                    final List<ClickHandler> handlers = map.getTrafficEventClickHandlers();
                    currentIconId = info.iconId;//记录当前点击的事件点id
                    // Copies the event's fields into a TrafficEventPoint and hands it to every
                    // non-null registered handler in list order.
                    TrafficEventPoint info1 = new TrafficEventPoint(info.iconId, info.iconType, info.angle, info.iconPosition,
                            info.iconHint, info.geos, info.imgUrl, info.labelTitle,
                            info.labelDesc, info.locDescription, info.explainType);
                    for (ClickHandler handler : handlers) {
                        if (handler != null) {
                            handler.onTrafficEventClick(info1);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onMarkerClickAt(CollisionMarker collisionMarker, float x, float y) {
                    return false;
                }
            });

            //添加PolyLine
            PolylineOptions line = new PolylineOptions();
            // The polyline traces the event geometry but starts hidden; it is clickable, and its
            // colour comes from getBackgroundColor.
            line.setPoints(info.geos);
            line.setVisible(false);
            line.setColor(Color.parseColor(getBackgroundColor(info.iconType)));
            line.setWidth(3.0f);
            line.setClickable(true);
            line.setGeodesic(false);
            line.setAnimated(false);
            polyline = RouteAvoidInterInfoDelegate.getMap(RouteAvoidInterInfoDelegate.this).addPolyline(line);
        }

        @NonNull
        private CollisionGroup ensureCollisionGroup() {
            if (RouteAvoidInterInfoDelegate.getCollisionGroup(RouteAvoidInterInfoDelegate.this) == null) {
                CollisionGroupOption collisionGroupOption = new CollisionGroupOption();
                collisionGroupOption.setUseDefaultCollisionEngine(true);
                RouteAvoidInterInfoDelegate.setCollisionGroup(RouteAvoidInterInfoDelegate.this, RouteAvoidInterInfoDelegate.getMap(RouteAvoidInterInfoDelegate.this).addCollisionGroup(collisionGroupOption));
            }
            return RouteAvoidInterInfoDelegate.getCollisionGroup(RouteAvoidInterInfoDelegate.this);
        }

        private String getIconPath(int iconType) {
            // An unknown type would give "map/null", but isValidInfo only lets through types that
            // have a file name.
            final String iconPath = RouteAvoidInterInfoDelegate.getIconFileNames().get(iconType);
            return "map/" + iconPath;
        }

        @NonNull
        private Bitmap renderIconBitmap(int iconType, @NonNull String typeText) {
            final View view = inflateView(R.layout.route_explain, false);
            final ImageView icon = view.findViewById(R.id.route_explain_img);
            final StrokeTextView text = view.findViewById(R.id.route_plain_text);
            text.setText(typeText);
            text.setStrokeWidth(1);
            text.setStrokeColor(Color.parseColor("#FFFFFF"));
            Bitmap bitmap = MapAssets.bitmap(context, getIconPath(iconType));
            icon.setImageBitmap(bitmap);
            return BitmapUtil.convertViewToBitmap(view);
        }

        /**
         * Each reference is nulled after removal, so a second call does nothing.
         */
        public void remove() {
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }

            if (iconOverlay != null) {
                iconOverlay.remove();
                iconOverlay = null;
            }

            if (marker != null) {
                marker.remove();
                marker = null;
            }
        }

        /**
         * Example: 8 or 2 gives "#EA635E", 3 gives "#DBD7D7", and 15 or any unlisted type falls to
         * "#FFB9B9".
         */
        private String getBackgroundColor(int iconType) {
            switch (iconType) {
                case 8:
                case 2:
                    return "#EA635E";
                case 6:
                case 3:
                case 5:
                case 10:
                case 9:
                case 11:
                case 12:
                    return "#DBD7D7";
                default:
                    return "#FFB9B9";
            }
        }
    }

    @NonNull
    public static HashMap<Integer, String> getIconFileNames() {
        return iconFileNames;
    }

    @NonNull
    public static HashMap<Integer, String> getIconTypeLabels() {
        return iconTypeLabels;
    }

    @NonNull
    public static HashMap<Integer, Integer> getIconZIndexes() {
        return iconZIndexes;
    }

    public static CollisionGroup getCollisionGroup(RouteAvoidInterInfoDelegate delegate) {
        return delegate.collisionGroup;
    }

    /**
     * Stores the group on the delegate and returns the same value passed in.
     */
    public static CollisionGroup setCollisionGroup(RouteAvoidInterInfoDelegate delegate, CollisionGroup collisionGroup) {
        delegate.collisionGroup = collisionGroup;
        return collisionGroup;
    }

    @NonNull
    public static DidiMap getMap(RouteAvoidInterInfoDelegate delegate) {
        return delegate.map;
    }

    public static List<Long> getRouteIds(RouteAvoidInterInfoDelegate delegate, List<RouteInfo> routes) {
        return delegate.parseRouteIds(routes);
    }

    @NonNull
    public static Context getContext(RouteAvoidInterInfoDelegate delegate) {
        return delegate.context;
    }

    public static boolean isVisible(RouteAvoidInterInfoDelegate delegate) {
        return delegate.showState;
    }

    public static long getMaxIconId(RouteAvoidInterInfoDelegate delegate, List<RouteAvoidIcon> icons) {
        // Returns 0 for an empty list, so the first auto-assigned id in a batch is 1.
        return delegate.getMaxIconIdOf(icons);
    }

    public static long setCurrentIconId(RouteAvoidInterInfoDelegate delegate, long currentIconId) {
        delegate.currentIconId = currentIconId;
        return currentIconId;
    }

    /**
     * Keeps the list reference itself and calls size() on it, so routes must not be null; only
     * icons built afterwards use it.
     */
    public void setRoutes(List<RouteInfo> routes) {
        HWLog.j("HW-RouteId:", "routeDataSize = " + routes.size());
        for (RouteInfo info : routes) {
            HWLog.j("HW-RouteId: ", info.getRouteId() + " ; ");
        }
        this.routes = routes;
    }

    /**
     * Parses each string route id as a long, keeping the input order.
     */
    private List<Long> parseRouteIds(List<RouteInfo> routes) {
        List<Long> routeIds = new ArrayList<>();
        for (RouteInfo info : routes) {
            HWLog.j("TestIconCollision-routeId-first: ", info.getRouteId() + " : " + Long.parseLong(info.getRouteId()));
            routeIds.add(Long.parseLong(info.getRouteId()));
        }
        return routeIds;
    }

    /**
     * Old icons are always cleared first, so null or empty input simply removes everything. Each
     * valid entry is reported as shown before its icon is built.
     */
    public void setData(@Nullable List<RouteAvoidInterInfo> interInfos) {
        clearIcons();
        if (interInfos != null && interInfos.size() > 0) {
            for (RouteAvoidInterInfo info : interInfos) {
                if (!isValidInfo(info)) {
                    continue;
                }
                this.logDebug("setData:" + info.toString());
                reportShow(info);
                this.icons.add(new RouteAvoidIcon(info));
            }
        } else {
            this.logDebug("setData-NoData");
        }
    }

    /**
     * 切换当前选中回避点的显示样式
     *
     * @param iconId 事件点ID
     * @param show   是否显示('显示:true,不显示:false')
     */
    public void updateVisibility(long iconId, int i, boolean show) {
        this.showState = show;
        HWLog.j("RouteAvoid -", "showState = " + this.showState + " currentIconId = " + currentIconId + "iconId= " + iconId);
        for (RouteAvoidIcon icon : icons) {
            if (icon.info.iconId == iconId) {
                if (icon.iconOverlay != null) {
                    icon.iconOverlay.setVisible(showState);
                }
                icon.marker.setVisible(showState);

                // report
                if (!showState) {
                    reportHide(icon.info.iconType);
                }
            }
        }
    }

    /**
     * Removes each icon's overlays from the map before emptying the list.
     */
    private void clearIcons() {
        for (RouteAvoidIcon icon : this.icons) {
            icon.remove();
        }
        this.icons.clear();
    }

    /**
     * Rejects null entries, AOI entries, and types without an asset file name.
     */
    private boolean isValidInfo(RouteAvoidInterInfo info) {
        if (info == null) {
            return false;
        }
        if (info.isAOI()) {
            this.logDebug("check-E-AOI");
            return false;
        }
        if (!RouteAvoidInterInfoDelegate.getIconFileNames().containsKey(info.iconType)) {
            this.logDebug("check-E-type:" + info.iconType);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts at 0, so negative ids never become the maximum.
     */
    private long getMaxIconIdOf(List<RouteAvoidIcon> icons) {
        long maxId = 0L;

        for (RouteAvoidIcon icon : icons) {
            if (icon.info.iconId > maxId) {
                maxId = icon.info.iconId;
            }
        }
        return maxId;
    }

    /**
     * Removes all icons and their overlays from the map.
     */
    public void destroy() {
        this.logDebug("destroy");
        this.clearIcons();
    }

    private float dpToPx(float dp) {
        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(this.context);
        // Falls back to returning the dp value unchanged when display metrics are unavailable.
        // Example: density 2.0 turns 10 dp into 20 px.
        return metrics != null ? dp * metrics.density : dp;
    }

    private RequestListener2 getCurrentEvent() {
        // Returns null when the navigator has no current route info, and the report methods then
        // send empty fields.
        final RouteDownloader response = this.navigator.getCurrentRouteInfo();
        return response != null ? response.getEventResponse() : null;
    }

    private void logDebug(String msg) {
        HWLog.j("RouteAvoidInterInfo", msg);
    }

    /**
     * Order state 11 is reported as "pickwait" and 12 as "ontheway"; any other state, or no
     * response, sends an empty string.
     */
    private void reportShow(@NonNull RouteAvoidInterInfo info) {
        final int typ = info.iconType;
        String bid = "";
        String traceId = "";
        String state = "";

        final RequestListener2 response = getCurrentEvent();
        if (response != null) {
            bid = response.bid;
            traceId = response.traceId;
            if (11 == response.orderState) {
                state = "pickwait";
            } else if (12 == response.orderState) {
                state = "ontheway";
            }
        }
        NaviEvents.trackRiskRoadDriver(typ, state, traceId, bid);
    }

    /**
     * Uses the same field and order-state mapping as reportShow, but sends the hide event.
     */
    private void reportHide(int type) {
        String bid = "";
        String traceId = "";
        String state = "";

        final RequestListener2 response = getCurrentEvent();
        if (response != null) {
            bid = response.bid;
            traceId = response.traceId;
            if (11 == response.orderState) {
                state = "pickwait";
            } else if (12 == response.orderState) {
                state = "ontheway";
            }
        }
        NaviEvents.trackOffRouteExplain(type, state, traceId, bid);
    }

}

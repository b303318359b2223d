package navigation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.map.MapApolloHawaii;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.TrafficHintShowBarn;
import com.didi.map.common.MapAssets;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import mapsdk.event.TrafficEventPoint;
import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.CameraController;
import mapsdk.model.MapMarker;
import app.map.model.MapOverlay2;
import app.map.model.MapPolyline;
import app.map.model.MarkerOptions;
import mapsdk.render.IconRenderer;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.GeoUtils2;
import map.navigation.camera.NaviMapListener;
import navigation.base.RouteInfo;
import app.navi.nopark.NoParkEvent;
import nav.util.RouteGuidanceJniWrapper;
import navigation.route.RouteResult;
import app.map.mjo.CoordinateUtils;
import app.map.mjo.NaviEvents;

import java.util.ArrayList;
import java.util.List;

public class NavigationView implements NaviMapController {

    /**
     * updateRouteLine3 chooses between indices 0 and 1 by the X() flag.
     */
    public static final String[] textureNames = {"color_texture.png",
            "color_texture_night.png",
            "color_texture_unselected.png",
            "color_texture_unselected_night.png"};

    public TrafficEventPoint currentRoute;
    public double barnZoom;
    public PointF anchorPoint;
    public PointF offsetPoint;
    public double bearingAngle;
    public int compassSize;
    public float bearingOffset;
    public CameraController cameraState;
    public MapViewDelegate mapViewDelegate;
    public RouteInfo cameraHolder;
    public boolean hasSavedCamera;
    public final String tag;
    public int lineWidth;
    public int routeStyle;
    public boolean isLabelVisible;
    public final Handler handler;
    public boolean followCar;
    public boolean dirty2;
    public long lastUpdateTime;
    public DidiMap map;
    public NaviMapListener naviMapListener;
    public BubbleIndexTracker routeListener;
    public MapPolyline routeLine;
    public List<MapPolyline> routeLines;
    public boolean cameraBusy;
    public List<LatLng> routePoints;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int arrowType;
    public double arrowSize;
    public float arrowOffset;
    public int arrowColor;
    public int arrowStyle;
    public int arrowLayer;
    public boolean arrowEnabled;
    public int arrowDirection;
    public boolean isMarginSet;
    public List<IllegalParkMsg> parkBubbles;
    public boolean isCameraLocked;
    public boolean fullScreen;
    public boolean multiRouteEnabled;
    public boolean buildingShown;
    public List<MapMarker> collideMarkers;
    public String carLabel;
    public IconRenderer animationHelper;
    public boolean isCharging;
    public boolean isCarMarkerVisible;
    public boolean isAnimating;
    public DidiMapExt.MJOListener mjoListener;
    public boolean isMjoHidden;
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public final NavigationPlanner routeProvider;
    public final BestViewController eventDispatcher;
    public final DisplayFlags config;
    public final RouteLineManager routeLineManager;
    public final RouteBubbleUpdater mapEventController;

    public static class DisplayFlags {
        public boolean showRoute = true;
        public boolean showTraffic = true;
        public boolean isCameraFollow = true;
        public boolean isCompassVisible = true;
        public int arrowType = 1;
        public boolean eraseLine = false;
        public boolean isRouteLineVisible = true;
        public boolean isLabelVisible = true;
        public boolean isMarkerVisible = true;
        public boolean isOverviewEnabled = true;
        public boolean fullMode = false;
        public boolean arrow3D = true;

        public DisplayFlags() {}
    }

    private void updateBubbleFlag() {
        buildingShown = MapApolloHawaii.canShowRouteBubbles();
    }

    private MapMarker addIllegalParkMarker(IllegalParkMsg illegalParkMsg) {
        // Returns null without a map, so callers must accept a null marker.
        if (map == null) {
            return null;
        }

        String imgRemote = "marker_illegal_park.png";

        // Screens with density below 1 use a different icon asset.
        if (BitmapConverter.getDensity() < 1.0f) {
            imgRemote = "marker_illegal_park3.png";
        }

        HWLog.j("NavigationView", "IllegalPark--processNoParkEvent--addNewIcon");
        BitmapDescriptor2 bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                GeoUtils2.loadAssetBitmap(map.O1().getContext(), imgRemote, true));
        // the last known icon position wins over the queried one
        MarkerOptions options = new MarkerOptions()
                .position(illegalParkMsg.iconLastPos != null ? illegalParkMsg.iconLastPos : illegalParkMsg.iconPos)
                .icon(bitmapDescriptor).anchor(0.0f, 1f)
                .draggable(false)
                .is3D(false)
                .setNoDistanceScale(true)
                .clickable(false)
                .infoWindowEnable(false)
                .visible(followCar)
                .zIndex(12f);

        return map.m(options);
    }

    private void loadCompassSize() {
        Context context = HWContextProvider.getContext();
        if (context == null) {
            return;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // Only the dimensions are decoded, so no pixel memory is allocated. inScaled is false so
        // that outHeight is the file's own height and is not scaled for the screen.
        decodeOptions.inJustDecodeBounds = true;
        decodeOptions.inScaled = false;
        MapAssets.bitmap(context, "hawaii_compass.png", decodeOptions);
        int outHeight = decodeOptions.outHeight;
        if (outHeight > 0) {
            // The pixel height is divided by the density from BitmapConverter, so 456 px at
            // density 2.0 gives 228. When decoding yields no height, the fixed 228 is used
            // instead.
            compassSize = (int) (((float) outHeight) / BitmapConverter.getDensity());
        } else {
            compassSize = 228;
        }
    }

    private void addRouteLabel(RouteGuidanceJniWrapper.MarkerInfo marker, String str) {
        if (map == null || marker == null || marker.position == null) {
            return;
        }
        if (map.O1() == null) {
            return;
        }
        LatLng latLng = new LatLng(marker.position);
        int padding = DisplayUtils.dip2px(map.O1().getContext(), 7.0f);
        int pl = 8;
        int pb = 8;
        int tsize = 19;

        // Below density 1 the label uses larger paddings and text size.
        if (BitmapUtil.fDensityXH < 1) {
            pl = 14;
            pb = 11;
            tsize = 31;
        }
        // horizontal padding at 0 and 2, vertical padding at 1 and 3
        int[] paddings = new int[4];
        paddings[0] = padding;
        paddings[2] = padding;
        paddings[1] = pl;
        paddings[3] = pb;
        Bitmap bitmap = animationHelper.renderLabel(map.O1().getContext(), marker.text, 18.0f,
                labelColorOf(marker.text), str, tsize, paddings);

        String hidden = buildLabelText(marker.text, -1);
        boolean hidedOnOthers = str.equals(hidden);
        // Despite the name, this value is passed as the horizontal anchor and not as opacity. It
        // is 0 when str equals the label text built with -1, and 1 otherwise.
        float alpha = hidedOnOthers ? 0.0f : 1.0f;

        MarkerOptions options = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(alpha, 1.0f);
        options.title(marker.text);
        options.zIndex(98f);
        options.flat(false);
        options.draggable(true);
        options.setNoDistanceScale(true);
        options.is3D(false);
        options.visible(isCarMarkerVisible);
        // The options are built first, but a label whose trimmed text is "hidden" returns here, so
        // it never gets a marker and is never added to collideMarkers.
        if (marker.text.trim().equals("hidden")) {
            return;
        }
        MapMarker marker2 = map.m(options);
        if (marker2 != null) {
            marker2.setInfoWindowEnable(true);
            marker2.setLevel(4);
            collideMarkers.add(marker2);
            marker2.setOnClickListener(new DidiMap.m_2() {
                @Override
                public boolean onMarkerClick(MapMarker clicked) {
                    if (navigationWrapper != null) {
                        navigationWrapper.clickMapLine(marker.lineId, 6);
                    }

                    return true;
                }
            });
            marker2.setVisible(isCarMarkerVisible);
        }
    }

    private synchronized void updateRouteLine3() {
        if (this.map == null || this.routeProvider == null || routeListener == null) {
            return;
        }

        RouteResult routeResult = this.routeProvider.getFocusRoute();
        if (routeResult == null) {
            return;
        }

        // The existing list is cleared and reused instead of being replaced, so every holder of
        // this list sees the new points.
        if (routePoints != null) {
            routePoints.clear();
        } else {
            routePoints = new ArrayList<>();
        }

        RouteGuidanceJniWrapper.GuidanceInfo guidanceInfo = this.routeProvider.getNavState();
        if (guidanceInfo != null) {
            // In 3D mode the 3D type and size are taken. arrowEnabled records the mode and is
            // later passed to addTurnArrow as 1 or 0.
            arrowType = guidanceInfo.is3d ? guidanceInfo.type3d : guidanceInfo.type;
            arrowColor = guidanceInfo.color;
            arrowStyle = guidanceInfo.style;
            arrowLayer = guidanceInfo.layer;
            arrowSize = guidanceInfo.is3d ? guidanceInfo.size3d : guidanceInfo.size;
            arrowOffset = guidanceInfo.offset;
            arrowEnabled = guidanceInfo.is3d;
            arrowDirection = guidanceInfo.direction;
            HWLog.j("3dArrow", "updateRouteLine---:" + guidanceInfo.toString());
        } else {
            resetRouteState();
        }

        // The listener is reset before the early returns below. A route with null or empty points
        // leaves it reset, with refresh never called.
        routeListener.reset();

        ArrayList<LatLng> points = routeResult.points;
        if (points == null) {
            return;
        }
        int count = points.size();
        if (count <= 0) {
            return;
        }

        LatLng latLng;
        for (int i = 0; i < count; i++) {
            latLng = points.get(i);
            if (latLng != null) {
                this.routePoints.add(new LatLng(latLng));
            }
        }

        // The polyline is created only the first time. Later calls update the existing line in
        // place: route id, points, strategy, sections, labels, texture and width.
        if (routeLine == null) {
            HWLog.j("NavigationView", "updateRouteLine---:");
            addRoutePolyline(routeResult, true);
        } else {
            routeLine.setRouteId(Long.valueOf(routeResult.getRouteId()));
            routeLine.setHidden(false);
            ArrayList<Integer> indexes = routeProvider.getFocusRoute().indexes;
            if (indexes != null) {
                //校验数据正确性
                for (Integer index : indexes) {
                    if (index == null) {
                        NaviEvents.reportError("insertNewRouteLatLngs list item == null, routeid = " + routeProvider.getNaviId());
                        break;
                    }
                }

                routeLine.getOptions().setPoints(MapUtil.getLatLngsFromLatLngs(routeResult.points));
                routeLine.getOptions().setStrategy(this.routeProvider.getFocusRoute().getStrategy());
                if (routeLine.getOptions().getWidths() != null) {
                    routeLine.setWidths(routeLine.getOptions().getBaseWidth(),
                            routeLine.getOptions().getWidths()[1], routeLine.getOptions().getWidths()[0]);
                }
            }
            int iCurNavType = navigationWrapper.getNavigationFlag().F();
            // navigation types 2 and 5 keep the sections unfiltered
            boolean isGuidance = (iCurNavType == 2) || (iCurNavType == 5);

            routeLine.setSections(isGuidance ? routeResult.sections : filterRouteSections(routeResult.sections, routeResult.points));
            routeLine.setLabels(routeResult.labels);

            // X() selects textureNames[1]; otherwise textureNames[0] is used.
            if (navigationWrapper.getNavigationFlag().X()) {
                routeLine.setTexture(textureNames[1], "", 1);
            } else {
                routeLine.setTexture(textureNames[0], "", 1);
            }

            // A lineWidth of 0 means no width was set, so the line keeps its current width.
            if (lineWidth != 0) {
                if (routeLine.getWidth() != lineWidth) {
                    routeLine.setWidth(lineWidth);
                }
            }
            if (indexes != null) {
                clearCurrentPark();
            }
        }

        eventDispatcher.updateBestView();

        // No turn arrow is drawn in full screen or for navigation type 2.
        if (routeLine != null && !fullScreen) {
            if (navigationWrapper.getNavigationFlag().F() != 2) {
                addTurnArrow(arrowType, arrowOffset, arrowColor, arrowStyle, arrowLayer, arrowEnabled ? 1 : 0);
            }
        }
        if (routeListener != null) {
            routeListener.refresh();
        }
        if (routeLine != null) {
            // This snaps the car to its matched position on the route line. The same coordinate
            // index is passed for all three index arguments.
            RGGPSPoint_t gpsPoint = this.routeProvider.getGpsPoint(routeLine.getRouteId());
            if (gpsPoint != null) {
                RGMapRoutePoint_t pointOnRoute = gpsPoint.getRouteMapPos();
                RGGeoPoint_t emParkPointRef = pointOnRoute.getGeoPoint();
                LatLng emPark = CoordinateUtils.toLatLng(emParkPointRef.getLng(), emParkPointRef.getLat());
                routeLine.updateCarPoint(pointOnRoute.getCoorIdx(), emPark, pointOnRoute.getCoorIdx(), pointOnRoute.getCoorIdx());
            }
        }
    }

    private void processNoParkEvent(NoParkEvent event) {
        if (event == null) {
            return;
        }
        HWLog.j("NavigationView", "IllegalPark--processNoParkEvent:" + event.toString());
        // Action codes: 0 shows, 1 updates, 2 hides, 3 toggles the bubble. Any other value is
        // ignored.
        if (3 == event.getAction()) {
            toggleParkBubble(event);
        } else if (event.getAction() == 0) {
            showIllegalPark(event);
        } else if (1 == event.getAction()) {
            updateParkEvent(event);
        } else if (2 == event.getAction()) {
            hideIllegalPark(event);
        }
    }

    private void hideRouteLines() {
        if (routeLines != null) {
            for (int i = 0; i < routeLines.size(); i++) {
                MapPolyline polyline = routeLines.get(i);
                if (polyline != null) {
                    polyline.setHidden(true);
                }
            }
        }
    }

    private IllegalParkMsg buildParkEvent(@NonNull NoParkEvent event, int showType, MapPolyline polyline) {
        IllegalParkMsg msg = new IllegalParkMsg();
        msg.startCoorIdx = event.getStartCoorIdx();
        msg.startDistance = event.getStartDistance();
        msg.endCoorIdx = event.getEndCoorIdx();
        msg.endDistance = event.getEndDistance();
        msg.startPoint = event.getStartPoint();
        msg.iconPoint = event.getIconPoint();
        msg.eventId = event.getEventId();
        msg.showType = showType;
        msg.routeId = event.getRouteId();
        msg.startDirection = event.getStartDirection();
        msg.endDirection = event.getEndDirection();
        // event.getIconPoint() must not be null, because queryParkPosition logs it before
        // querying. The message is still built when the query returns null.
        LatLng iconPos = queryParkPosition(polyline, event.getEventId(), event.getStartCoorIdx(), event.getIconPoint());
        if (iconPos == null) {
            HWLog.j("NavigationView", "IllegalPark--Query Position NULL");
        }
        msg.iconPos = iconPos;
        return msg;
    }

    private void addPolyLine(RouteItem item, boolean focus) {
        HWLog.j("NavigationView", "addPolyLine---:" + focus);
        MapPolyline polyline = addRoutePolyline(item.route, focus);
        // The line is bound to the manager only for the focused route, and only when multi-route
        // display is on.
        if (item != null && multiRouteEnabled && focus) {
            routeLineManager.bindRouteLine(item.route, focus, lineWidth, polyline);
        }
    }

    private float adjustCenterX(float centerX) {
        FrameLayout mapView = this.map.O1();
        if (mapView == null) {
            return centerX;
        }
        if (!(mapView.getWidth() == 0 || mapView.getHeight() == 0)) {
            int width = mapView.getWidth();
            // map the ratio into the area between the left and right margins
            centerX = (this.marginLeft + (width - this.marginLeft - this.marginRight) * centerX) / mapView.getWidth();
        }
        return centerX;
    }

    private CameraPosition calculateCameraPosition(List<MapOverlay2> mapOverlays, LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            return null;
        }
        if (map == null) {
            return null;
        }
        ArrayList<MapOverlay2> mapOverList = new ArrayList<>();
        ArrayList<LatLng> pointList = new ArrayList<>();
        pointList.add(latLngBounds.northeast);
        pointList.add(latLngBounds.southwest);

        if (cameraState != null && cameraState.isVisible()) {
            mapOverList.add(cameraState);
        }

        if (cameraState != null && cameraState.isActive()) {
            mapOverList.add(cameraState);
        }
        if (mapOverlays != null) {
            mapOverList.addAll(mapOverlays);
        }
        CameraPosition cameraPosition = null;
        // The default side margin is 10% of the map view width, e.g. 108 px for 1080. With
        // isMarginSet, zero left or right margins still fall back to it, but the top and bottom
        // margins are used as stored.
        int offset = (int) (((double) map.O1().getWidth()) * 0.1d);
        int marginLeft = offset;
        int marginRight = offset;
        if (isMarginSet) {
            marginLeft = this.marginLeft;
            marginRight = this.marginRight;
            if (marginLeft == 0) {
                marginLeft = offset;
            }
            if (marginRight == 0) {
                marginRight = offset;
            }
            if (map != null) {
                cameraPosition = map.calculateZoomToSpanLevel(mapOverList, pointList, marginLeft, marginRight, this.marginTop, this.marginBottom);
            }
        } else if (map != null) {
            cameraPosition = map.calculateZoomToSpanLevel(mapOverList, pointList, marginLeft, marginRight, 0, 0);
        }

        return cameraPosition;
    }

    private LatLng queryParkPosition(MapPolyline polyline, int eventId, int pointIdx, LatLng queryPoint) {
        HWLog.j("NavigationView", "IllegalPark--queryIcon--startIndex:" + pointIdx + " geoPoint:" + queryPoint.toString());
        return polyline != null ? polyline.queryPosition(eventId, pointIdx, queryPoint) : null;
    }

    /**
     * The builder is created only when the first non-null point arrives, so null comes back if no
     * builder was passed in and no point was added. routeResult.points must not be null.
     */
    private LatLngBounds.a extendBounds(RouteResult routeResult, LatLngBounds.a builder) {
        if (routeResult != null) {
            ArrayList<LatLng> routePoints = routeResult.points;
            if (routePoints.size() > 0) {
                for (LatLng point : routePoints) {
                    if (point == null) {
                        continue;
                    }
                    LatLng latLng = new LatLng(point);
                    if (builder == null) {
                        builder = new LatLngBounds.a();
                    }
                    builder.c(latLng);
                }
            }
        }
        return builder;
    }

    private void showRouteStyle(TrafficEventPoint currentRoute, int show) {
        // Route styles are only applied while the H() flag of the navigation wrapper is set.
        if (!navigationWrapper.getNavigationFlag().H()) {
            return;
        }
        if (map != null && routeProvider != null) {
            ((DidiMapExt) map).s(routeProvider.getNaviId(), currentRoute, show);
        }
    }

    private void updateParkEvent(NoParkEvent parkEvent) {
        // Every bubble with a matching eventId is updated, so duplicates stay in sync.
        for (IllegalParkMsg illegalParkMsg : parkBubbles) {
            if (illegalParkMsg.eventId == parkEvent.getEventId()) {
                illegalParkMsg.startCoorIdx = parkEvent.getStartCoorIdx();
                illegalParkMsg.endCoorIdx = parkEvent.getEndCoorIdx();
            }
        }

        if (parkEvent.isForceUpdate()) {
            addParkSection(routeLine, parkEvent.getEventId(), parkEvent.getStartCoorIdx(), parkEvent.getStartDirection(), parkEvent.getEndCoorIdx(), parkEvent.getEndDirection());
        }

        // Flash state 1 turns flashing on and 2 turns it off. State 3 turns it on only when the
        // event forces an update.
        if (1 == parkEvent.getFlashState()) {
            flashPark(routeLine, parkEvent.getEventId(), true);
        } else if (2 == parkEvent.getFlashState()) {
            flashPark(routeLine, parkEvent.getEventId(), false);
        } else if (3 == parkEvent.getFlashState() && parkEvent.isForceUpdate()) {
            flashPark(routeLine, parkEvent.getEventId(), true);
        }
    }

    private LatLngBounds computeRouteBounds(List<LatLng> points, int outerBorder) {
        MapPolyline polyline = routeLine;
        if (polyline != null) {
            Rect winRect = polyline.getBoundsRect(outerBorder);
            routeLine.releaseBounds();
            if (winRect != null) {
                boolean screenZero = (winRect.bottom == 0 && winRect.top == 0)
                        && (winRect.left == 0 && winRect.right == 0);
                // An all-zero rect is treated as having no bounds. The method then returns null,
                // and no points or car position are added.
                if (screenZero) return null;
                // the rect holds coordinates scaled by 1E6
                LatLng lowerLeft = new LatLng(winRect.bottom * 1.0 / 1E06, winRect.left * 1.0 / 1E06);
                LatLng upperRight = new LatLng(winRect.top * 1.0 / 1E06, winRect.right * 1.0 / 1E06);
                LatLngBounds.a builder = new LatLngBounds.a();
                builder.c(lowerLeft);
                builder.c(upperRight);
                if (points != null && points.size() > 0) {
                    for (int i = 0; i < points.size(); i++) {
                        LatLng p = points.get(i);
                        // Points at exactly (0, 0) are skipped here and for the car position too,
                        // so placeholder coordinates do not stretch the bounds.
                        if (p != null && (p.latitude != 0.0 || p.longitude != 0.0)) {
                            builder.c(p);
                        }
                    }
                }
                LatLng car = getCarPosition();
                if (car != null && (car.latitude != 0.0 || car.longitude != 0.0)) {
                    builder.c(car);
                }
                return builder.b();
            }
        }
        return null;
    }

    private void updateHighlight(String str, ArrayList<Integer> arrayList, ArrayList<Integer> arrayList2) {
        mapEventController.updateRouteBubble(str, arrayList, arrayList2);
    }

    private void processGuideIcon(boolean isOut, TrafficEventPoint trafficEventPoint) {
        HWLog.j("NavigationView", "processGuideIcon:" + isOut + ",id:" + trafficEventPoint.getId() + ",hasSet:" + isCameraLocked);
        NaviEvents.onGuideIcon(trafficEventPoint.getId(), trafficEventPoint.getEventType());
        if (routeLine == null) {
            HWLog.j("NavigationView", "bad error, polylineRoute is Null");
        }
        DidiMap didiMap = map;
        // Nothing changes unless the camera is locked. Entering sets currentRoute (the barn shows
        // only if shouldShowGuideIcon allows it), and leaving clears it. The wrapper callback runs
        // in both cases.
        if (didiMap != null && isCameraLocked) {
            if (isOut) {
                if (shouldShowGuideIcon()) {
                    map.X0(trafficEventPoint.getId(), routeProvider.getNaviId(),
                            TrafficHintShowBarn.makeBarn(barnZoom, anchorPoint, offsetPoint, bearingAngle));
                }
                currentRoute = trafficEventPoint;
            } else {
                didiMap.K1();
                currentRoute = null;
            }
            navigationWrapper.g1.a(routeProvider.getNaviId(), trafficEventPoint.getLocation(), trafficEventPoint.getDistance());
        }
    }

    private float adjustCenterY(float centerY) {
        FrameLayout mapView = this.map.O1();
        if (mapView == null) {
            return centerY;
        }
        if (mapView.getWidth() != 0 && mapView.getHeight() != 0) {
            int height = mapView.getHeight();
            // map the ratio into the area between the top and bottom margins
            centerY = (this.marginTop + (height - this.marginTop - this.marginBottom) * centerY) / mapView.getHeight();
            if (this.navigationWrapper.getNavigationFlag().F() == 1) {
                float wayNameSpace = 0.0f;
                RouteInfo holder = this.cameraHolder;
                if (holder != null) {
                    wayNameSpace = holder.getWayNameSpace();
                }
                // keep the compass and the way name above the bottom margin
                float center = mapView.getHeight() - compassSize / 2 - this.marginBottom - 28 - wayNameSpace;
                HWLog.j("roadNameView", "wayNameSpace=" + wayNameSpace + ",iMarginBottom="
                        + this.marginBottom + ",centerY=" + center);
                centerY = center / mapView.getHeight();
                // The ratio is clamped to at least 0.5, so tall margins or a large way name space
                // never push the centre above the middle of the view.
                if (centerY < 0.5f) {
                    centerY = 0.5f;
                }
            }
        }
        return centerY;
    }
}

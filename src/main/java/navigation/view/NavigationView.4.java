package navigation.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.didi.hawaii.basic.ApolloHawaii;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGMapRoutePoint_t;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;

import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.CameraController;
import app.map.model.MapMarker;
import app.map.model.MapPolyline;
import app.map.model.MarkerOptions;
import app.map.mjo.ApolloConfig;
import app.map.mjo.CoordinateUtils;
import app.map.mjo.DistanceUtils;
import app.map.mjo.NaviEvents;
import app.navi.destarea.GuideDestArea;
import app.navi.engine.CarLocation;
import app.navi.nopark.NoParkEvent;
import app.navi.route.RouteResult;
import hawaii.support.CrashReporter;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.GeoUtils2;
import map.navigation.camera.NaviMapListener;
import map.navigation.camera.RouteInfo;
import nav.util.LocationMatcher;
import nav.util.RouteGuidanceJniWrapper;

import java.util.ArrayList;
import java.util.List;

public class NavigationView implements NaviMapController {

    public static final String TAG = "NavigationView";
    public final String tag;
    private static final String ICON_LOCATOR_LIGHT_GREY = "hawaii_locator_light_grey.png";
    private static final String ICONS_LOCATOR_LIGHT = "hawaii_locator_light.png";
    private static final String COLOR_TEXTURE = "color_texture.png";
    private static final String COLOR_TEXTURE_NIGHT = "color_texture_night.png";
    private static final String COLOR_TEXTURE_UNSELECTED = "color_texture_unselected.png";
    private static final String COLOR_TEXTURE_UNSELECTED_NIGHT = "color_texture_unselected_night.png";
    public int arrowTexWidth;
    public static final String[] textureNames = {COLOR_TEXTURE, COLOR_TEXTURE_NIGHT, COLOR_TEXTURE_UNSELECTED, COLOR_TEXTURE_UNSELECTED_NIGHT};
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public CameraController cameraState;
    public boolean isCharging;
    public boolean isDarkStyle;
    public final DisplayFlags config;
    public final RouteOverlayListener cameraPanel;
    public AutoCameraController lightBarController;
    public int arrowType;
    public int arrowLayer;
    public ImageLayer imageLayer;
    public boolean fadeOut, arrowHidden;
    public int arrowColor;
    public boolean compassOn;
    public boolean eraseLine;
    public DidiMap map;
    public RouteInfo cameraHolder;
    public List<MapPolyline> routeLines;
    public MapPolyline routeLine;
    public int bindFailCount;
    public int mapStyle;
    public boolean isEnlarged;
    public boolean isLabelVisible;
    public float lineCenterY;
    public float bearing;
    public boolean dirty;
    public float dashLength;
    public boolean isMjoHidden;
    public List<MapMarker> arrowMarkers, collideMarkers;
    public float dashOffset;
    public long lastEventTime;
    public boolean isEtaShown;
    public boolean hasVia;
    public SurfaceChangeListener surfaceListener;
    public float bearingOffset;
    public boolean animating2, cameraLocked, isCameraLocked;
    public boolean fullScreen;
    public NaviMapListener guideLineConfig;
    public boolean animating, followCar, compassVisible, flat, hasRoute, carDirectionOn;
    public final RouteBubbleUpdater mapEventController;
    public ArrayList<MapPolyline> backRouteViews;
    public List<IllegalParkMsg> parkBubbles;
    public final GuideDestArea layerFactory;
    public final RenderListener audioPlayer;
    public BitmapDescriptor2 endMarker;
    public BitmapDescriptor2 startMarker;
    public final int isLandscapeMode;
    public boolean hasSavedCamera;
    public boolean hidden;
    public boolean isEraseLineWithColor;
    public double bearingAngle;
    public BubbleIndexTracker routeListener;
    public BitmapDescriptor2 carIconSet;
    public int lineWidth;
    public LocationMatcher dataBinder;
    public final RouteProvider routeProvider;
    public final Handler handler;

    /**
     * Like the other static setters here, this returns the value it has just assigned.
     */
    public static int setLastNaviMode(NavigationView view, int showType) {
        return view.arrowLayer = showType;
    }

    /**
     * Counts as outside when there is no map or map view. A null rect counts as inside, and edges
     * exactly equal to the map size count as inside.
     */
    private boolean isRectOutOfMap(Rect rect) {
        DidiMap didiMap = getMap();
        if (didiMap == null || didiMap.getMapView() == null) {
            return true;
        }
        if (rect != null) {
            float l = rect.left, t = rect.top, b = rect.bottom, r = rect.right;
            if (l < 0 || t < 0 || b > didiMap.getHeight() || r > didiMap.getWidth()) {
                return true;
            }
        }
        return false;
    }

    public static Handler getMainHandler(NavigationView navigationView) {
        return navigationView.handler;
    }

    public static boolean isNaviActive(NavigationView navigationView) {
        return navigationView.hasRoute;
    }

    /**
     * Only the first entry whose id equals the event's start coordinate index is hidden. An
     * unknown index does nothing.
     */
    private void hideIllegalPark(NoParkEvent event) {
        IllegalParkMsg hideEvent = null;
        for (IllegalParkMsg theEvent : parkBubbles) {
            if (IllegalParkMsg.getEventId(theEvent) == event.getStartCoorIdx()) {
                hideEvent = theEvent;
                break;
            }
        }
        if (hideEvent != null) {
            HWLog.info(TAG, "IllegalPark--HIDE:" + IllegalParkMsg.getShowType(hideEvent) + " id:" + IllegalParkMsg.getEventId(hideEvent));
            String eventName;
            if (IllegalParkMsg.getShowType(hideEvent) == 0) {
                IllegalParkMsg.getIconMarker(hideEvent).remove();
                eventName = "map_guidance_noparking_icon_sw";
            } else {
                removeParkBubble(IllegalParkMsg.getEventId(hideEvent));
                eventName = "map_guidance_noparking_bubble_sw";
            }
            flashPark(routeLine, event.getStartCoorIdx(), false);
            setParkDisplay(routeLine, event.getStartCoorIdx());
            sendNaviEvent(eventName, false, event.getLinkId());
            // The entry is removed only after the loop has ended, so the list is not changed while
            // it is being iterated.
            parkBubbles.remove(hideEvent);
        }
    }

    private void addBubbleMarker(RouteGuidanceJniWrapper.MarkerInfo markerInfo, String bitmapPath) {
        String postfix = "_a.9.png";
        if (navigationWrapper != null && navigationWrapper.getRouteABTest() == 1) {
            postfix = "_b.9.png";
        }
        if (map == null || markerInfo == null || markerInfo.position == null || map.getMapView() == null) {
            return;
        }
        LatLng point = new LatLng(markerInfo.position);
        String tmpBitmapPath = bitmapPath;
        if (navigationWrapper != null && markerInfo.message.contains("慢")) {
            tmpBitmapPath = bitmapPath.replaceAll("_a.9.png", "_b.9.png");
        }
        Bitmap bitmap = BitmapUtil.drawTextToBitmap(map.getMapView().getContext(), markerInfo.message, tmpBitmapPath);
        float offsetX = 1.0f;
        float offsetY = 0.0f;
        // The anchor is picked from the original path name, not from the slow-traffic variant.
        // left_top gives (0,0), left_bottom (0,1), right_top (1,0), and anything else (1,1).
        if (bitmapPath.equals("dynamic/dynamic_route_bubble_left_top" + postfix)) {
            offsetX = 0.0f;
        } else if (bitmapPath.equals("dynamic/dynamic_route_bubble_left_bottom" + postfix)) {
            offsetX = 0.0f;
            offsetY = 1.0f;
        } else if (!bitmapPath.equals("dynamic/dynamic_route_bubble_right_top" + postfix)) {
            offsetY = 1.0f;
        }

        MarkerOptions markerOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(offsetX, offsetY);//设置Marker覆盖物的锚点比例
        markerOptions.title(markerInfo.message);
        markerOptions.zIndex(98);//设置marker所在层级
        markerOptions.flat(false); //设置marker平贴地图效果
        markerOptions.clickable(true);
        markerOptions.setNoDistanceScale(true);
        markerOptions.is3D(false);
        // The bitmap has already been drawn by this point, but a message of "hidden" (ignoring
        // surrounding spaces) adds no marker.
        if (markerInfo.message.trim().equals("hidden")) {
            return;
        }
        MapMarker bubbleMarker = map.addMarker(markerOptions);
        if (bubbleMarker != null) {
            bubbleMarker.setInfoWindowEnable(true);
            bubbleMarker.setPriority(3);
            // Bubbles are kept in arrowMarkers. Their visibility is taken from isLabelVisible at
            // the moment they are created.
            arrowMarkers.add(bubbleMarker);
            bubbleMarker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(MapMarker marker) {
                    if (NavigationView.getNavigationWrapper(NavigationView.this) != null) {
                        NavigationView.getNavigationWrapper(NavigationView.this).clickMapLine(markerInfo.markerId, 2);
                    }
                    // Returning true consumes the click.
                    return true;
                }
            });
            bubbleMarker.setVisible(isLabelVisible);
        }
    }

    public static boolean setRouteFlag(NavigationView view, boolean value) {
        return view.isEtaShown = value;
    }

    /**
     * The setup block runs only while cameraLocked is false. It reads location.position, so
     * location must not be null on that first run.
     */
    private void updateDirectionMarker(CarLocation location) {
        if (!cameraLocked && map != null) {
            hasVia = navigationWrapper.getNavigationFlag().isNightMode();
            audioPlayer.setNightMode(hasVia);
            layerFactory.setNightMode(hasVia);
            cameraState = ((DidiMapExt) map).getCameraController();
            if (cameraState != null) {
                cameraState.setEnabled(true);
                cameraState.setIcon(getCarIcon(navigationWrapper.getNavigationFlag().getNaviMapMode() == 2));
                cameraState.setStyle(audioPlayer.getStyle());
                cameraState.setVisible(!fadeOut);
                cameraState.setPosition(location.position, location.heading);
            }
            HWLog.info("DirectionMarker", "createDirectionMarker() called with: bDark=" + hasVia + ", marker="
                    + (cameraState == null ? "null" : cameraState.toString()) + ", curNaviMapMODE=" + navigationWrapper.getNavigationFlag().getNaviMapMode() + ", " + this + ", visible=" + !fadeOut);

            if (cameraState != null) {
                setLevelI(navigationWrapper.getNavigationFlag().getNaviMapMode());
                // z-index is 99 when bearingOffset is 0, otherwise bearingOffset itself.
                cameraState.setZIndex(bearingOffset == 0 ? 99f : bearingOffset);
                setFlagS(config.showTraffic);
            } else {
                HWLog.info("hw", "onUpdateMapView markerDirection addMarker error, map.isDestroyed:" + map.isDestroyed());
            }
            // Set even when no camera controller was returned, so the setup is not attempted
            // again.
            cameraLocked = true;
        }

        if (location != null) {
            addVehicleMarker(location.position, location.heading);
        }
    }

    /**
     * Both paths need the simulated path. The start coordinate index must be a valid index into
     * it, or points.get throws.
     */
    private void showIllegalParkBubble(IllegalParkMsg parkEvent) {
        List<LatLng> points;
        if (isDarkStyle) {
            points = routeProvider.getSimulatedPath();
            if (points == null) {
                return;
            }
            final TextLableOnRoute bubble = new TextLableOnRoute();
            bubble.name = "NoParkBubble";
            LatLng bubbleLonLat = points.get(IllegalParkMsg.getStartCoorIdx(parkEvent));
            DoublePoint bubblePoint = bubble.position;
            bubblePoint.x = bubbleLonLat.longitude;
            bubblePoint.y = bubbleLonLat.latitude;
            // label type of the no-parking bubble
            bubble.type = 6;
            Bubble.PointArea pntArea = new Bubble.PointArea();
            pntArea.points = points;
            pntArea.sectionCount = 1;
            int[] stNums = new int[1];
            int[] edNums = new int[1];
            // Runs exactly once, matching sectionCount 1 and the one-element index arrays.
            for (int i = 0; i < 1; ++i) {
                stNums[i] = IllegalParkMsg.getStartCoorIdx(parkEvent);
                edNums[i] = IllegalParkMsg.getEndCoorIdx(parkEvent);
            }
            pntArea.startNums = stNums;
            pntArea.endNums = edNums;
            pntArea.routeID = routeProvider.getNaviId();
            ((LableMarkerManager_v3) map.getLableMarkerManager()).addNoParkBubble(bubble, pntArea);
            HWLog.info(TAG, "IllegalPark--showBigBubble--:" + parkEvent.toString() + " geoSize:" + points.size());
        } else {
            points = routeProvider.getSimulatedPath();
            if (points == null) {
                return;
            }
            RouteSectionWithName routeSection = new RouteSectionWithName();
            routeSection.startNum = IllegalParkMsg.getStartCoorIdx(parkEvent);
            routeSection.endNum = IllegalParkMsg.getEndCoorIdx(parkEvent);
            routeSection.roadName = new byte[0];
            ArrayList<RouteSectionWithName> sections = new ArrayList<>(1);
            sections.add(routeSection);
            HWLog.info(TAG, "IllegalPark--showBigBubble--:" + parkEvent.toString() + " routeSection:" +
                    routeSection.toString() + " geoSize:" + points.size());

            ((DidiMapExt) map).addRouteSectionBubble(sections, points, IllegalParkMsg.getEventId(parkEvent), 6);
        }
    }

    /**
     * A null texture returns false without touching the map. A width of 2 turns into the boolean
     * flag passed to loadCustomTexture.
     */
    private boolean setCustomTexture(String name, byte[] path, int width) {
        if (path == null) {
            return false;
        }
        return ((DidiMapExt) map).loadCustomTexture(name, path, path.length, width == 2);
    }

    public static float adjustFloat(NavigationView navigationView, float floatValue) {
        return navigationView.adjustCenterY(floatValue);
    }

    public static boolean setCachedFlag(NavigationView view, boolean z) {
        return view.animating = z;
    }

    /**
     * The early returns run in a fixed order. There is no line yet, then a saved camera is
     * pending, then overview modes 2 and 22 apply only after a route line has been added, and
     * finally there is no map.
     */
    private void updateMapCenter(int naviMapMode, boolean metric, boolean isZoomLevelFlg) {
        if (routeLine == null && !isEnlarged) {
            HWLog.info("nav", "polyline not draw return");
            return;
        }
        if (hasSavedCamera) {
            HWLog.info("nav", "startNavi animate return");
            return;
        }
        if ((naviMapMode == 2 || naviMapMode == 22) && !isEnlarged) {
            HWLog.info("nav", "return by mode:" + naviMapMode);
            return;
        }
        if (map == null) {
            return;
        }
        // When metric is true it wins over every mode and centers the map at 0.5, 0.5.
        if (metric) {
            map.setMapScreenCenterProportion(0.5f, 0.5f);
        } else if (naviMapMode == 1) {
            HWLog.info("hw", "NavigationView startNavi setMapScreenCenterProportion 3d");
            eraseLine = true;
            // Mode 1 derives its center from dashOffset and dashLength. Any mode not listed below
            // uses bearing and lineCenterY.
            float animOffsetX = adjustCenterX(dashOffset);
            float animOffsetY = adjustCenterY(dashLength);
            map.setMapScreenCenterProportion(animOffsetX, animOffsetY);
            cameraPanel.setCenterProportionX(animOffsetX);
        } else if (naviMapMode == 2 || naviMapMode == 22) {
            // In modes 2 and 22 the center is only reset when the zoom flag is set or full-screen
            // optimizing is off. Otherwise the current proportion stays.
            if (isZoomLevelFlg || !ApolloHawaii.isFullScreenOptimize) {
                map.setMapScreenCenterProportion(0.5f, 0.5f);
            }
        } else if (naviMapMode == 5) {
            map.setMapScreenCenterProportion(0.5f, 0.5f);
        } else {
            float animOffsetX1 = adjustCenterX(bearing);
            float animOffsetY1 = adjustCenterY(lineCenterY);
            map.setMapScreenCenterProportion(animOffsetX1, animOffsetY1);
        }
    }

    /**
     * Sets fadeOut. While it is true, the direction marker is created invisible.
     */
    public static boolean setVisibleFlag(NavigationView view, boolean value) {
        return view.fadeOut = value;
    }

    public static boolean isVisibleFlag(NavigationView view) {
        return view.arrowHidden;
    }

    public static void setMapMarkerState(NavigationView navigationView, NavigationPlanDescriptor naviPlanDescriptor, boolean isSelected) {
        navigationView.addPolyLine(naviPlanDescriptor, isSelected);
    }

    public static RouteInfo getLocatorBitmap(NavigationView view) {
        return view.cameraHolder;
    }

    public static AutoCameraController getPendingTask(NavigationView view) {
        return view.lightBarController;
    }

    /**
     * Defaults: eraseLine and fullMode are false, arrowType is 1, and everything else is true.
     * addRoutePolyline reads isCompassVisible as geodesic, isMarkerVisible as smooth and eraseLine
     * as traffic.
     */
    public static class DisplayFlags {

        public boolean showRoute;
        public boolean showTraffic;
        public boolean isCameraFollow;
        public boolean isCompassVisible;
        public boolean eraseLine;
        public boolean isRouteLineVisible;
        public boolean arrow3D;
        public boolean isLabelVisible;
        public boolean isMarkerVisible;
        public boolean fullMode;
        public boolean isOverviewEnabled;

        public int arrowType;

        public DisplayFlags() {
            showRoute = true;
            showTraffic = true;
            isCompassVisible = true;
            isCameraFollow = true;
            arrowType = 1;
            eraseLine = false;
            isRouteLineVisible = true;
            arrow3D = true;
            isLabelVisible = true;
            isMarkerVisible = true;
            fullMode = false;
            isOverviewEnabled = true;
        }

    }

    /**
     * isEnlarged is set before the input is checked. Because of that, even a rejected result lets
     * updateMapCenter get past its "polyline not draw" guard.
     */
    private MapPolyline addRoutePolyline(RouteResult result, boolean selected) {
        isEnlarged = true;
        if (map == null || result == null || result.routePoints == null || result.trafficIndexes == null) {
            HWLog.info("navoverlay", "addPolyLine_return");
            return null;
        }

        PolylineOptions polyLineOptions = new PolylineOptions();

        ArrayList<LatLng> points = result.routePoints;
        final int size = points.size();
        final List<LatLng> convertedPoint = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final LatLng point = points.get(i);
            // Null points are dropped, so the point indices of the drawn line can shift against
            // result.routePoints when any point is null.
            if (point != null) {
                convertedPoint.add(new LatLng(point));
            }
        }
        polyLineOptions.setPoints(convertedPoint);

        // Only the first null traffic index is reported. It does not stop the line from being
        // drawn.
        for (Integer trafficItem : result.trafficIndexes) {
            if (trafficItem == null) {
                String mstr = "route.getRouteTrafficIndex() item == null, routeid = " + routeProvider.getNaviId();
                NaviEvents.trackNavException(mstr);
                break;
            }
        }

        polyLineOptions.applyLineStatus(result.getLineStatus());
        polyLineOptions.setColorType(0);
        if (selected) {
            // Modes 2 and 5 use the route sections as given. Every other mode passes them through
            // filterRouteSections first.
            boolean tmpReplaceSection = (navigationWrapper.getNavigationFlag().getNaviMapMode() == 2
                    || navigationWrapper.getNavigationFlag().getNaviMapMode() == 5);
            if (tmpReplaceSection) {
                polyLineOptions.setRouteSections(result.routeSections);
            } else {
                polyLineOptions.setRouteSections(filterRouteSections(result.routeSections, result.routePoints));
            }
            polyLineOptions.setRouteSectionCollection(result.sectionCollection);

            polyLineOptions.setGeodesic(config.isCompassVisible);
            polyLineOptions.setElevation(50);
            polyLineOptions.setHighlighted(true);
            polyLineOptions.setShadowEnabled(ApolloConfig.routeShadowEnabled);
            if (navigationWrapper.getNavigationFlag().isNightMode()) {//set night van line texture
                // Texture index: 0 is day selected, 1 night selected, 2 day unselected, 3 night
                // unselected, in the order of textureNames.
                polyLineOptions.setTexture(textureNames[1], "", 1);
            } else {
                polyLineOptions.setTexture(textureNames[0], "", 1);
            }

        } else {
            polyLineOptions.setGeodesic(false);
            polyLineOptions.setElevation(10);
            polyLineOptions.setHighlighted(false);
            polyLineOptions.setRouteSections(result.routeSections);
            if (navigationWrapper.getNavigationFlag().isNightMode()) {
                polyLineOptions.setTexture(textureNames[3], "", 1);
            } else {
                polyLineOptions.setTexture(textureNames[2], "", 1);
            }
        }
        // Long.valueOf throws NumberFormatException when the route id is not numeric, before
        // anything is added to the map.
        long routeId = Long.valueOf(result.getRouteId());
        polyLineOptions.setId(routeId);
        polyLineOptions.setSmooth(config.isMarkerVisible);
        polyLineOptions.setAnimated(true);
        polyLineOptions.setTrafficEnabled(config.eraseLine);
        // While animating2 is set, the line is added fully transparent.
        polyLineOptions.setAlpha(animating2 ? 0 : 1);
        // A lineWidth of 0 keeps the polyline's own default width.
        if (lineWidth != 0) {
            polyLineOptions.setWidth(lineWidth);
        }
        MapPolyline polyline = map.addPolyline(polyLineOptions);
        HWLog.info("hw", "addPolyline=" + routeId + "_selected=" + selected);
        if (polyline != null) {
            if (!dirty) {
                setParkFocus(polyline, false);
            }
            RGGPSPoint_t aGpsPoint = routeProvider.getGpsPoint(routeId);
            if (aGpsPoint != null) {
                RGMapRoutePoint_t tmpPos = aGpsPoint.getRouteMapPos();
                RGGeoPoint_t tmpGeo = tmpPos.getGeoPoint();
                LatLng tmpLatLng = CoordinateUtils.mercatorToLatLng(tmpGeo.getLng(), tmpGeo.getLat());
                // The car's coordinate index is passed for all three index arguments.
                polyline.setCarPoint(tmpPos.getCoorIdx(), tmpLatLng, tmpPos.getCoorIdx(), tmpPos.getCoorIdx());
            }
            polyline.setRouteId(routeId);
            if (selected) {
                polyline.setTrafficEnabled(config.eraseLine);
                try {
                    // Only one selected line is kept. The previous one leaves routeLines and the
                    // map before the new one takes its place. Failures are reported but do not
                    // stop the swap.
                    if (routeLine != null) {
                        HWLog.info(NavigationView.TAG, "addPoly remove from list:" + routeLine.getId() + " " + routeLine.getRouteId());
                        routeLines.remove(routeLine);
                        routeLine.remove();
                        routeLine = null;
                    }
                } catch (Exception ex) {
                    CrashReporter.logException(ex);
                }

                routeLine = polyline;
            } else {
                polyline.setTrafficEnabled(config.eraseLine);
                // Unselected lines are tracked in both backRouteViews and routeLines.
                backRouteViews.add(polyline);
                setParkFocus(polyline, config.isCameraFollow);
            }
            routeLines.add(polyline);
        }

        return polyline;
    }

    private void setFishBoneGrayBubbleOnly(boolean isFishBone, boolean isJam) {
        DidiMapExt mapExt = (DidiMapExt) map;
        if (isJam) {
            if (isFishBone) {
                mapExt.setDisplayFishBoneGrayBubbleOnly(true);
            } else {
                mapExt.setDisplayFishBoneGrayBubbleOnly(false);
            }
        } else {
            mapExt.setDisplayFishBoneGrayBubbleOnly(isFishBone);
        }
    }

    public static void dispatchIllegalPark(NavigationView view, NoParkEvent event) {
        view.processIllegalPark(event);
    }

    /**
     * An entry already shown as a bubble (type 1) is turned into an icon. An existing icon entry
     * (type 0) is left as it is. An unknown start index gets a new section and icon, and is stored
     * so a later hide finds it.
     */
    private void showIllegalPark(NoParkEvent event) {
        IllegalParkMsg exitMsg = null;
        for (IllegalParkMsg theMsg : parkBubbles) {
            if (IllegalParkMsg.getEventId(theMsg) == event.getStartCoorIdx()) {
                exitMsg = theMsg;
                break;
            }
        }
        if (exitMsg != null) {
            HWLog.info(TAG, "IllegalPark--WillShow--exist:" + exitMsg.toString());
            int msgShowType = IllegalParkMsg.getShowType(exitMsg);
            // show type 1: bubble, 0: icon
            if (1 == msgShowType) {
                removeParkBubble(IllegalParkMsg.getEventId(exitMsg));
                sendNaviEvent("map_guidance_noparking_bubble_sw", false, event.getLinkId());

                // The icon position is only looked up once and then reused on later shows.
                if (IllegalParkMsg.getIconLastPos(exitMsg) == null) {
                    IllegalParkMsg.setIconLastPos(exitMsg, queryParkPosition(routeLine, event.getStartCoorIdx(), event.getEndCoorIdx(), event.getPosition()));
                }
                if (1 == event.getFlashType()) {
                    flashPark(routeLine, event.getStartCoorIdx(), true);
                }

                IllegalParkMsg.setIconMarker(exitMsg, addIllegalParkMarker(exitMsg));
            }
        } else {
            addParkSection(this.routeLine, event.getStartCoorIdx(), event.getEndCoorIdx(), event.getStartRate(), event.getPositionType(), event.getEndRate());
            IllegalParkMsg addedMsg = buildParkEvent(event, 0, this.routeLine);
            IllegalParkMsg.setIconMarker(addedMsg, addIllegalParkMarker(addedMsg));
            // parkBubbles is keyed by the event's start coordinate index. The hide path matches on
            // the same value.
            parkBubbles.add(addedMsg);

            HWLog.info(TAG, "IllegalPark--WillShow--addNewMsg:" + addedMsg.toString());

            if (1 == event.getFlashType()) {
                flashPark(this.routeLine, event.getStartCoorIdx(), true);
            }

            sendNaviEvent("map_guidance_noparking_icon_sw", true, event.getLinkId());
        }
    }

    /**
     * One-time setup of the locator. Once carDirectionOn is true, every later call returns without
     * doing anything, including moving the position. The method is synchronized so two threads
     * cannot both run the setup.
     */
    private synchronized void addVehicleMarker(LatLng position, float angle) {
        if (map == null || position == null) {
            return;
        }
        if (!carDirectionOn) {
            startMarker = BitmapDescriptorFactory.fromBitmap(BitmapConverter.convert(GeoUtils2.loadAssetBitmap(map.getMapView().getContext(), ICONS_LOCATOR_LIGHT, false)));
            endMarker = BitmapDescriptorFactory.fromBitmap(BitmapConverter.convert(GeoUtils2.loadAssetBitmap(map.getMapView().getContext(), ICON_LOCATOR_LIGHT_GREY, false)));

            if (carIconSet != null && map != null && map.getMapView() != null) {
                // A missing vehicle bitmap is only logged here and does not stop the setup.
                if (carIconSet.getBitmap(map.getMapView().getContext()) == null) {
                    HWLog.info("hw", "mBitmapVehicle not null , mBitmapVehicle.getBitmap is null");
                }
            }
            cameraState = ((DidiMapExt) map).getCameraController();
            if (cameraState != null) {
                HWLog.info("navsdk", "addVehicleMarker:" + cameraState.toString() + "@" + position);
                cameraState.setIcon(getCarIcon(navigationWrapper.getNavigationFlag().getNaviMapMode() == 2));
                cameraState.setEnabled(true);
                cameraState.setPosition(position, angle);
                // Same z-index rule as the direction marker: 99 when bearingOffset is 0, otherwise
                // bearingOffset itself.
                cameraState.setLocatorZIndex(bearingOffset != 0 ? bearingOffset : 99f);
                GeoPoint gp = MapUtil.getGeoPointFromLatLng(position);
                map.setVehiclePositionE6(gp.getLatitudeE6(), gp.getLongitudeE6());
                // Fish-bone mode 0 turns the gray-bubble-only display off, and any other mode
                // turns it on.
                if (navigationWrapper.getNavigationFlag().getFishBoneMode() == 0) {
                    setFishBoneGrayBubbleOnly(false, false);
                } else {
                    setFishBoneGrayBubbleOnly(true, false);
                }
                setLevelI(navigationWrapper.getNavigationFlag().getNaviMapMode());
            } else {
                HWLog.info("hw", "addVehicleMarker markerVehicle addMarker error, map.isDestroyed:" + map.isDestroyed());
            }
            // Any existing lightBarController is destroyed and dropped during the one-time setup.
            if (lightBarController != null) {
                lightBarController.destroy();
                lightBarController = null;
            }
            // Set even when no camera controller was returned, so a failed setup is not retried.
            carDirectionOn = true;
        }
    }

    public static void updateMarkerPosition(NavigationView view, int index, double length, int startX, int startY, int endX, int endY) {
        view.addTurnArrow(index, length, startX, startY, endX, endY);
    }

    public static void refreshMapCenter(NavigationView view, int flag, boolean isOutOfView, boolean isOverView) {
        view.updateMapCenter(flag, isOutOfView, isOverView);
    }

    public static int setPendingCount(NavigationView view, int count) {
        return view.arrowType = count;
    }

    public static RouteBubbleUpdater getOverlayHolder(NavigationView view) {
        return view.mapEventController;
    }

    public static void updateLinkState(NavigationView view, int markerType) {
        view.setLockLevel(markerType);
    }

    public static void refreshMultiRouteMarker(NavigationView view, long id, int index) {
        view.addMultiRouteMarker(id, index);
    }

    /**
     * When filtering is switched off, the input list comes back unchanged, which may be null. When
     * it is switched on, a null list or null points give null.
     */
    private List<RouteSectionWithName> filterRouteSections(List<RouteSectionWithName> sections, List<LatLng> geoList) {
        ApolloConfig.SectionFilterConfig config = ApolloConfig.getSectionFilterConfig();
        // 没开功能，直接使用原始数据
        if (!config.enabled) {
            return sections;
        }

        if (geoList == null || sections == null) {
            return null;
        }

        List<RouteSectionWithName> results = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            RouteSectionWithName item = sections.get(i);

            boolean needConcat = false;
            // Sections shorter than config.minDistance are dropped, and order is kept. For
            // example, with a minDistance of 20, a section measuring 12 is removed and one
            // measuring 25 stays.
            final double distance = DistanceUtils.calculateDistance(geoList, item.startNum, item.endNum, 0, 0);
            if (Math.abs(distance) < config.minDistance) {
                needConcat = true;
            }

            if (!needConcat) {
                results.add(item);
            }
        }

        return results;
    }

    /**
     * Each location is matched onto the route. A link index of -1 hides the matched position at
     * once, with reason code 4. Repeated bind failures hide it with reason 5, and repeated match
     * failures with reason 6.
     */
    private void updateMapNavigation(CarLocation location) {
        long ts = routeProvider.getNaviTimestamp();
        int linkIndex = routeProvider.getLinkIndex();
        HWLog.info("mjo", "updateMap linkIndex :" + linkIndex);
        if (-1 == linkIndex) {
            processMjoHide();
            NaviEvents.trackMjoBack(ts, 4);
            return;
        }
        CarLocation lastLocation = new CarLocation();
        if (!dataBinder.bind(location, lastLocation)) {
            ++bindFailCount;
            HWLog.log(1, "mjo", "mjo bindFailCount=" + bindFailCount);
            // bindFailCount is not cleared by the hide, so from the fourth failed bind onward
            // every further failure hides again and reports again. Only a successful bind with a
            // camera controller resets it.
            if (bindFailCount >= 4) {
                processMjoHide();
                NaviEvents.trackMjoBack(ts, 5);
            }
        } else {
            if (cameraState != null) {
                // Long.parseLong throws NumberFormatException if the active route id is not a
                // plain decimal number.
                long routeId = Long.parseLong(routeProvider.getActiveRoute().getRouteId());
                // compassVisible only becomes true after the first successful bind, so the first
                // call always passes false as its first argument. The heading is passed twice.
                if (cameraState.updateMatchedPosition(compassVisible && isCharging, lastLocation.position, lastLocation.heading, lastLocation.heading, lastLocation.speed, linkIndex, isCharging, ts, routeId)) {
                    // mapStyle is used here as a count of consecutive match failures. A successful
                    // match resets it, and the third failure in a row (count 1, 2, 3, so above 2)
                    // hides with reason 6.
                    mapStyle = 0;
                } else if (++mapStyle > 2) {
                    processMjoHide();
                    NaviEvents.trackMjoBack(ts, 6);
                }
                compassVisible = true;
                bindFailCount = 0;
            }
        }
    }

}

package navigation.view;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.sdk.map.base.codec.PacketHeader;
import app.map.camera.CameraUpdateFactory;
import app.map.camera.CameraUpdateHolder;
import app.map.model.CameraController;
import app.sdk.map.render.model.MapMarker;
import app.map.model.MapPolyline;
import app.sdk.map.render.model.RouteOverlay;
import app.sdk.navcore.data.route.model.NavCheckpoint;
import app.navi.engine.NavUtils;
import app.navi.engine.NaviEventListener;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.BlockBubbleManager;
import map.navigation.camera.DriveRecorder;
import map.navigation.camera.NaviMapListener;
import app.sdk.navi.engine.NaviViewState;
import app.navi.nopark.NoParkEvent;
import app.map.mjo.NaviEvents;
import nav.util.RouteGuidanceJniWrapper;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawiinav.common.utils.OmegaExtParams;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.navi.outer.navigation.NaviMissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NavigationView implements NaviMapController {

    private static final String TAG = "NavigationView";
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public DidiMap map;
    public boolean animating;
    public boolean hasSavedCamera;
    public int lineWidth;
    public boolean eraseLine;
    public float dashOffset;
    public double bearingAngle;
    @NonNull
    public final DriveRecorder driveRecorder;
    public boolean needsRefresh;
    public boolean is3D;
    public byte[] cacheMjoBytes;
    public ArrayList<DidiMapExt.MJOLinkInfo> mjoLinkInfos;
    public float scaleFactor;
    @NonNull
    public final BlockBubbleManager blockBubbleManager;
    public CameraController cameraController;
    public LableMarkerManager.b_2 routeInfo;
    public List<MapPolyline> routeLines;
    public boolean isDestroyed;
    public boolean dashed;
    public boolean flat;
    public boolean hasRoute;
    public final String naviTag;
    public int bottomPadding;
    public boolean isDarkStyle;
    public final int landscapeMode;
    public String labelHdNegative;
    public String labelHdPositive;
    public boolean isMarginSet;
    public String labelLdNegative;
    public PointF anchorPoint;
    public String labelLdPositive;
    public String altLabelHdNegative;
    public float rotateAngle;
    public final Handler handler;
    public int coorIndex;
    public int marginLeft;
    public int marginTop;
    public String altLabelHdPositive;
    public int extraRightMargin;
    public int marginRight;
    public int marginBottom;
    public boolean compassVisible;
    public boolean fullScreen;
    public TripStep hudPanel;
    public boolean isAnimating;
    public PointF offsetPoint;
    public boolean isCharging;
    public boolean isLandscape;
    public List<IllegalParkMsg> parkBubbles;
    public MapPolyline routeLine;
    public LatLng carLatLng;
    public boolean isCameraLocked;
    public boolean viewMarginsLocked;
    public boolean dirty;
    public final BestViewController eventDispatcher;
    public AutoCameraController lightBarController;
    public boolean buildingShown;
    public List<DidiMap.ViewBounds> viewBoundsList;
    public int lineColor;
    public NaviEventListener gpsSource;
    public List<MapMarker> arrowMarkers;
    public NaviMissionListener missionListener;
    public String altLabelLdNegative;
    public HashMap<Long, NaviMissionListener.a> missionCache;
    public long lastMissionId;
    public final NavigationPlanner navigationPlanner;
    public NaviCallback naviCallback;
    public DidiMapExt.MJOListener mjoListener;
    public double scaleValue;
    public ArrayList<MapPolyline> backRouteViews;
    public SurfaceChangeListener surfaceListener;
    public List<MapMarker> collideMarkers;
    public int arrowColor;
    public Rect visibleRect;
    public TripStep cameraPanel;
    public NaviMapListener guideLineConfig;
    public LableMarkerManager.b_2 bubbleSwitchAlt;
    public String altLabelLdPositive;
    public NaviViewState naviViewState;
    public boolean mjoEnabled;

    private boolean isRouteIdInList(String routeId) {
        if (this.navigationPlanner != null) {
            List<Long> routeIdList = this.navigationPlanner.getRouteIds();
            if (routeIdList != null && routeIdList.size() > 0) {
                for (Long id : routeIdList) {
                    // Ids are compared as decimal strings, so "07" does not match 7. The method
                    // returns false when the planner is missing or has no ids.
                    if (routeId.equals(String.valueOf(id.longValue()))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    private void cacheMjoLinkInfo(ArrayList<DidiMapExt.MJOLinkInfo> arrayList) {
        if (this.map == null || arrayList == null) {
            return;
        }
        HWLog.j(TAG, "mjo cachedLinkInfo size=" + arrayList.size());
        // The caller's list is kept by reference, not copied, and nothing is cached while map is
        // null.
        this.mjoLinkInfos = arrayList;
    }

    private void zoomToLeftRoute(List<LatLng> latLngList, List<RouteOverlay> overlayList, int viewPosition) {
        LatLngBounds boundsWithViewPosition = computeRouteBounds(latLngList, viewPosition);
        // All-zero corners are treated like null bounds, so the view-position bounds fall back to
        // plain route bounds.
        if (boundsWithViewPosition == null || (boundsWithViewPosition.southwest.latitude == 0.0d && boundsWithViewPosition.southwest.longitude == 0.0d && boundsWithViewPosition.northeast.latitude == 0.0d && boundsWithViewPosition.northeast.longitude == 0.0d)) {
            boundsWithViewPosition = getRouteBounds(latLngList);
        }
        CameraPosition cameraPosition = calculateCameraPosition(overlayList, boundsWithViewPosition);
        HWLog.j("hw", "PassengerOverlay zoomToLeftRoute");
        // The iso-level camera update is used only when navigation flag Q() is 1.
        animateCameraWithPosition(cameraPosition, navigationWrapper.getNavigationFlag().Q() == 1);
    }

    private byte[] toMapBytes(byte[] bytes) {
        if (bytes != null) {
            int len = bytes.length;
            // The whole array is passed along with its full length; null input returns null.
            byte[] compressedBytes = ((DidiMapExt) this.map).O0(bytes, len);
            return compressedBytes;
        }
        return null;
    }

    private void clearCurrentPark() {
        if (this.routeLine == null) {
            return;
        }
        MapPolyline routeController = this.routeLine;
        routeController.clearParkSections();
    }

    private void clearMapOverlays() {
        if (this.map != null) {
            this.map.clearRouteNameSegments();
            // e2() is cast to LableMarkerManager_v3 to drop multi bubbles, so any other marker
            // manager type throws ClassCastException.
            this.map.e2().clearRefeshData();
            ((LableMarkerManager_v3) this.map.e2()).removeAllMultiBubble();
        }
    }

    private void addMultiRouteMarker(long routeId, int type) {
        HWLog.j("nv_bubble", "addMultiRouteMarker---2");
        if (this.navigationPlanner != null && this.map != null) {
            if (this.map.e2() == null) {
                return;
            }
            // Existing bubbles are cleared before the descriptor list is read. An early return
            // below therefore leaves the map with no multi-route bubbles and leaves the route-id
            // listener unchanged.
            this.map.e2().clearRefeshData();
            ((LableMarkerManager_v3) this.map.e2()).removeAllMultiBubble();
            int timeIndex = this.navigationPlanner.getRouteIndexOf(routeId);
            long distanceMeters = this.navigationPlanner.getRouteDistance(routeId);
            int trafficLightCount = this.navigationPlanner.getTrafficLightCount(routeId);
            int jamCount = this.navigationPlanner.getJamCount(routeId);
            String str = "[";
            List<NavigationPlanDescriptor> descriptorList = this.navigationPlanner.getNavigationPlans();
            if (descriptorList == null) {
                return;
            }
            boolean isExist = false;
            for (int index = 0; index < descriptorList.size(); index++) {
                NavigationPlanDescriptor routeDescriptor = descriptorList.get(index);
                if (routeDescriptor != null && !TextUtils.isEmpty(routeDescriptor.getRouteId())) {
                    // Route ids are parsed as decimal longs, so a non-numeric id throws
                    // NumberFormatException and ends the whole pass. Empty ids are skipped by the
                    // check above.
                    long otherRouteId = Long.valueOf(routeDescriptor.getRouteId()).longValue();
                    if (routeId != Long.valueOf(routeDescriptor.getRouteId()).longValue()) {
                        String label = this.navigationPlanner.getRouteSummary(otherRouteId);
                        long otherDistanceMeters = this.navigationPlanner.getRouteDistance(otherRouteId);
                        int otherTrafficLightCount = this.navigationPlanner.getTrafficLightCount(otherRouteId);
                        int otherJamCount = this.navigationPlanner.getJamCount(otherRouteId);
                        // Route index values are treated as seconds of travel time here. diffTime
                        // is the other route minus the current one, so a negative value means the
                        // other route is faster. For example, current 1200 and other 900 give -300
                        // and the "快" text.
                        long diffTime = this.navigationPlanner.getRouteIndexOf(otherRouteId) - timeIndex;
                        long diffMinutes = roundSecondsToMinutes(Math.abs(diffTime));
                        String timeDesc = "";
                        if (diffTime == 0) {
                            timeDesc = "用时接近";
                        } else if (diffTime < 0) {
                            timeDesc = "快" + diffMinutes + "分钟";
                        } else {
                            timeDesc = "慢" + diffMinutes + "分钟";
                            // From here on, diffMinutes is positive when the other route is faster
                            // and negative when it is slower. That signed value goes into the
                            // tracking JSON and, cast to int, into addRouteBubble.
                            diffMinutes *= -1;
                        }
                        // The long-to-int cast wraps for distance gaps outside the int range.
                        int diffDistance = (int) (otherDistanceMeters - distanceMeters);
                        int diffTrafficLights = otherTrafficLightCount - trafficLightCount;
                        String name = routeDescriptor.getRoadName();
                        if (name == null) {
                            name = "";
                        }
                        // The notice text is comma-separated (time, road name, label), so commas
                        // and semicolons inside the road name become '&' to keep the field count
                        // fixed.
                        String noticeText = timeDesc + "," + name.replace(',', '&').replace(';', '&') + "," + label;
                        List<RouteGuidanceJniWrapper.SectionInfo> sectionInfoList = this.navigationPlanner.getRouteSegments(otherRouteId);
                        HWLog.j("mul", "addMultiRouteMarker_" + routeDescriptor.getRouteId() + ",type :" + type + ",roadName = " + noticeText + ",markerSections:" + (sectionInfoList != null ? Integer.valueOf(sectionInfoList.size()) : "null") + ",isCharge:" + this.navigationPlanner.isChargeRoute(otherRouteId) + ",tag = " + label + ",jamDiff = " + Math.abs(otherJamCount - jamCount) + ",trafficLightCntOffset = " + diffTrafficLights + ",distanceOffset = " + diffDistance);
                        if (sectionInfoList != null) {
                            ArrayList<RouteSectionWithName> sections = new ArrayList<>();
                            List positions = new ArrayList<>();
                            for (int i2 = 0; i2 < sectionInfoList.size(); i2++) {
                                RouteGuidanceJniWrapper.SectionInfo sectionInfo = sectionInfoList.get(i2);
                                positions.add(sectionInfo.beginPos);
                                positions.add(sectionInfo.endPos);
                                RouteSectionWithName section = new RouteSectionWithName();
                                section.startNum = sectionInfo.beginCoorIndex;
                                section.endNum = sectionInfo.endCoorIndex;
                                section.roadName = PacketHeader.encodeText(noticeText);
                                sections.add(section);
                            }
                            // Only descriptors that have a route get a JSON entry and a bubble. A
                            // descriptor whose sections or route are null is logged but adds
                            // nothing.
                            if (routeDescriptor.route != null) {
                                str = str + "{\"routeId\":\"" + otherRouteId + "\",\"diffTimes\":" + diffMinutes + ",\"diffDistance\":" + diffDistance + ",\"diffTrafficLights\":" + diffTrafficLights + ",\"lable\":\"" + label + "\"},";
                                ArrayList<LatLng> pointArrayList = routeDescriptor.route.points;
                                int i3 = (int) diffMinutes;
                                // The notice text is passed to the bubble only for charge routes;
                                // other routes get null in that position.
                                addRouteBubble(sections, otherRouteId, pointArrayList, type, i3, this.navigationPlanner.isChargeRoute(otherRouteId) ? noticeText : null, label, diffTrafficLights, diffDistance);
                                isExist = true;
                            }
                        }
                    }
                }
            }
            // isExist is set at the same place an entry and its trailing comma are appended, so
            // the last comma is cut only when one exists. With no entries the result is "[]".
            if (isExist) {
                str = str.substring(0, str.length() - 1);
            }
            String desc = str + "]";
            NaviEvents.trackMultirouteLabel(this.navigationWrapper.getNavigationFlag().H() ? OmegaExtParams.getTripId() : NavUtils.getTripId(), this.navigationPlanner.getRouteNoticeText(routeId), desc);
            // Type 1 selects routeInfo as the route-selection listener; any other type uses
            // bubbleSwitchAlt.
            LableMarkerManager.b_2 routeIdListener = type == 1 ? this.routeInfo : this.bubbleSwitchAlt;
            this.map.e2().setOnSelectMapRouteIdListener(routeIdListener);
        }
    }

    private int countSectionsPassed(int navStatus) {
        int countResult = 0;
        if (this.navigationPlanner == null) {
            return 0;
        }
        ArrayList<NavCheckpoint> incidentList = this.navigationPlanner.getRouteIncidents();
        if (incidentList == null || incidentList.size() <= 0) {
            return 0;
        }
        // Each incident adds one when its begin index is at or before navStatus and one more when
        // its end index is. For begin 10 and end 20, navStatus 5 counts 0, 15 counts 1 and 20
        // counts 2. Null entries add nothing.
        for (int index = 0; index < incidentList.size(); index++) {
            NavCheckpoint incidentBean = incidentList.get(index);
            if (incidentBean != null) {
                int end = incidentBean.endIndex;
                int begin = incidentBean.beginIndex;
                if (begin <= navStatus) {
                    countResult++;
                }
                if (end <= navStatus) {
                    countResult++;
                }
            }
        }
        return countResult;
    }

    private String buildLabelText(String startText, int position) {
        String icon;
        // The result is one of eight strings. Flag X() picks the alt set, a density of at least
        // 1.0 picks HD, and only a position below zero picks the negative variant, so zero counts
        // as positive.
        if (!navigationWrapper.getNavigationFlag().X()) {
            if (BitmapUtil.fDensityXH >= 1.0f) {
                if (position < 0) {
                    icon = labelHdNegative;
                } else {
                    icon = labelHdPositive;
                }
            } else if (position < 0) {
                icon = labelLdNegative;
            } else {
                icon = labelLdPositive;
            }
        } else if (BitmapUtil.fDensityXH >= 1.0f) {
            if (position < 0) {
                icon = altLabelHdNegative;
            } else {
                icon = altLabelHdPositive;
            }
        } else if (position < 0) {
            icon = altLabelLdNegative;
        } else {
            icon = altLabelLdPositive;
        }
        return icon;
    }

    private void resetCameraOnZero(int i) {
        // The reset happens only for 0.
        if (i == 0 && this.cameraController != null) {
            this.cameraController.reset();
        }
    }

    private void setViewMargins(int a, int b, int c, int d) {
        // While viewMarginsLocked is set, margin changes are dropped rather than deferred.
        if (this.viewMarginsLocked) {
            return;
        }
        if (this.map != null) {
            this.map.r0(c, a, d, b);
        }
    }

    private void bindPlanner(NavigationPlanner navigationPlanner) {
        if (navigationPlanner == null) {
            return;
        }
        // Both listeners are handed over even when they are null; only a null planner is ignored.
        navigationPlanner.setNaviEventListener(this.gpsSource);
        navigationPlanner.setNaviMapListener(this.guideLineConfig);
    }

    private void updateIllegalParkBubble(NoParkEvent noParkEvent) {
        boolean isHaveEventBubble = false;
        // Only the first bubble with a matching event id is updated. An existing one loses its
        // icon marker, shows the bubble with show type 1 and stops flashing. An unknown event gets
        // a new bubble of type 1 appended. parkBubbles must be non-null.
        for (IllegalParkMsg illegalParkMsg : this.parkBubbles) {
            if (IllegalParkMsg.getEventId(illegalParkMsg) == noParkEvent.getEventId()) {
                IllegalParkMsg.getIconMarker(illegalParkMsg).remove();
                showIllegalParkBubble(illegalParkMsg);
                IllegalParkMsg.setShowType(illegalParkMsg, 1);
                flashPark(this.routeLine, noParkEvent.getEventId(), false);
                sendNaviEvent("map_guidance_noparking_icon_sw", false, noParkEvent.getLinkId());
                sendNaviEvent("map_guidance_noparking_bubble_sw", true, noParkEvent.getLinkId());
                isHaveEventBubble = true;
                break;
            }
        }
        if (!isHaveEventBubble) {
            IllegalParkMsg illegalParkMsg2 = buildParkEvent(noParkEvent, 1, this.routeLine);
            this.parkBubbles.add(illegalParkMsg2);
            HWLog.j(TAG, "IllegalPark--D-Show Bubble:" + illegalParkMsg2.toString());
            showIllegalParkBubble(illegalParkMsg2);
        }
    }

    private int getSpeedColor(String speedText) {
        // "快" is checked before "慢", so text containing both gets the faster colour. All colours
        // share alpha 0xB3, and flag X() picks the second set. speedText must not be null.
        if (speedText.contains("快")) {
            if (!this.navigationWrapper.getNavigationFlag().X()) {
                return Color.parseColor("#B3009E4F");
            }
            return Color.parseColor("#B354D192");
        } else if (speedText.contains("慢")) {
            if (!this.navigationWrapper.getNavigationFlag().X()) {
                return Color.parseColor("#B3F2514B");
            }
            return Color.parseColor("#B3DE5954");
        } else if (!this.navigationWrapper.getNavigationFlag().X()) {
            return Color.parseColor("#B31D98F0");
        } else {
            return Color.parseColor("#B34DACF0");
        }
    }

    private void animateCameraWithPosition(CameraPosition cameraPosition, boolean isUseIsoLevelMode) {
        if (this.map != null && cameraPosition != null) {
            HWLog.j("hw", "NavigationView animateCameraWithPosition new cameraPosition = " + cameraPosition);
            CameraUpdateHolder cameraUpdateHolder;
            if (isUseIsoLevelMode) {
                cameraUpdateHolder = CameraUpdateFactory.newCameraPosition(cameraPosition);
                int navMode = this.navigationWrapper.getNavigationFlag().F();
                // Modes 2 and 22 replace the default update with one that pivots at the screen
                // centre (0.5, 0.5).
                if (navMode == 2 || navMode == 22) {
                    cameraUpdateHolder = CameraUpdateFactory.newCameraPositionWithPivot(cameraPosition, 0.5f, 0.5f);
                }
            } else {
                cameraUpdateHolder = CameraUpdateFactory.newCameraPositionZero(cameraPosition);
            }
            // Far targets jump with moveCamera, which leaves the animation state untouched.
            // Animated moves set it to true, and both cancel and finish reset it to false.
            if (isPointInView(cameraPosition.a)) {
                this.map.animateCamera(cameraUpdateHolder, 850L, new DidiMap.a() {
                    @Override
                    public void onCancel() {
                        setNaviAnimationState(false);
                    }

                    @Override
                    public void onFinish() {
                        setNaviAnimationState(false);
                    }
                });
                setNaviAnimationState(true);
            } else {
                this.map.moveCamera(cameraUpdateHolder);
            }
            return;
        }
        HWLog.j("hw", "zoom animateCameraWithPosition ,error return map:" + this.map + "  position:" + cameraPosition);
    }

    private void hideBigBubble(int eventId) {
        HWLog.j(TAG, "IllegalPark--hideBigBubble--id:" + eventId);
        // In dark style, eventId is only logged, and the v3 manager removes its no-park bubble.
        if (this.isDarkStyle) {
            ((LableMarkerManager_v3) this.map.e2()).removeNoParkBubble();
        } else {
            ((DidiMapExt) this.map).O(eventId);
        }
    }

    private void animateCameraWithMargin(LatLngBounds latLngBounds) {
        if (this.map == null) {
            return;
        }
        HWLog.j("hw", "navOverlay animateCameraWithMargin");
        // Without explicit margins, only extraRightMargin is applied, on the right side.
        if (this.isMarginSet) {
            this.map.a1(CameraUpdateFactory.newLatLngBoundsWithPadding(latLngBounds, this.marginLeft, this.marginTop, this.marginRight, this.marginBottom));
        } else {
            this.map.a1(CameraUpdateFactory.newLatLngBoundsWithPadding(latLngBounds, 0, 0, this.extraRightMargin, 0));
        }
    }

    private void postWindowUpdate() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                NavigationView.runDeferredUpdate(NavigationView.this);
            }
        };
        // The update is posted rather than run inline, so it runs later on the handler's thread
        // and never within this call.
        this.handler.post(task);
    }

    private void clearParkController() {
        if (this.routeLine != null) {
            this.routeLine.remove();
            // The field is nulled after removal so that a repeated call does nothing.
            this.routeLine = null;
        }
    }

    // The camera is animated only when the target lies inside a wide range around the screen
    // or close to the current camera target; otherwise it is moved directly.
    private boolean isPointInView(@NonNull LatLng latLng) {
        // The range is 30 times the map size in pixels; a 1080 x 1920 map gives 32400 x 57600. If
        // the target projects to null, both checks stay false and the camera is moved.
        int screenWidth = this.map.getWidth();
        int screenHeight = this.map.getHeight();
        Point targetPos = this.map.W0().e(latLng);
        boolean isInScreen = false;
        boolean isNearCamera = false;
        if (targetPos != null) {
            int rangeX = screenWidth * 30;
            isInScreen = isInRange(targetPos.x, 0, rangeX) && isInRange(targetPos.y, 0, screenHeight * 30);
            Point currentPos = this.map.W0().e(this.map.getCameraPosition().a);
            if (currentPos != null) {
                double distanceX = Math.abs(currentPos.x - targetPos.x);
                double distanceY = Math.abs(currentPos.y - targetPos.y);
                isNearCamera = distanceX <= rangeX && distanceY <= screenHeight * 30;
            }
        }
        return isInScreen || isNearCamera;
    }

    private void setParkDisplay(MapPolyline routeController, int eventId) {
        if (routeController != null) {
            routeController.selectParkSection(eventId);
        }
    }

    private void updateParkControllers() {
        // Each polyline's bubble is removed before the polyline itself, but the entries stay in
        // backRouteViews.
        for (int i = 0; i < this.backRouteViews.size(); i++) {
            MapPolyline controller = this.backRouteViews.get(i);
            if (controller != null) {
                removeRouteBubble(controller.getRouteId());
                controller.remove();
            }
        }
    }

    private void addParkSection(MapPolyline routeController, int eventId, int linkIndex1, float bearing1, int linkIndex2, float bearing2) {
        HWLog.j(TAG, "IllegalPark--addParkSection--section_uid:" + eventId + " startCoorIdx:" + linkIndex1 + " endCoorIdx:" + linkIndex2);
        if (routeController != null) {
            routeController.addParkSection(eventId, linkIndex1, bearing1, linkIndex2, bearing2);
        }
    }

    private void clearAllParkControllers() {
        if (this.routeLines != null) {
            Iterator<MapPolyline> iterator = this.routeLines.iterator();
            // Overlays are cleared only when routeLines is set. The iterator removes every entry,
            // leaving routeLines empty but not null.
            clearMapOverlays();
            while (iterator.hasNext()) {
                MapPolyline mapNotationManagers = iterator.next();
                if (mapNotationManagers != null) {
                    mapNotationManagers.remove();
                }
                iterator.remove();
            }
            if (this.routeLine != null) {
                this.routeLine = null;
            }
            if (this.backRouteViews != null) {
                this.backRouteViews.clear();
            }
        }
        clearRouteMarkers();
        clearTrafficBubbles();
        clearIllegalParkBubbles();
        clearGuideLines();
        // hudPanel and eventDispatcher must be non-null, because they are reset even when
        // routeLines is null.
        this.hudPanel.clear();
        this.eventDispatcher.reset();
    }

    private void flashPark(MapPolyline routeController, int eventId, boolean isOn) {
        HWLog.j(TAG, "IllegalPark--parkFlash--id:" + eventId + " flash:" + isOn);
        if (routeController != null) {
            routeController.setParkFlash(eventId, isOn);
        }
    }

    private void setParkFocus(MapPolyline controller, boolean selected) {
        controller.setSelected(selected);
        if (selected) {
            // Unselected controllers get alpha 0, so they are fully hidden rather than dimmed.
            controller.setAlpha(1.0f);
        } else {
            controller.setAlpha(0.0f);
        }
    }

    /**
     * By default everything is shown and followed, the arrow type is 1, and full mode and line
     * erasing are off.
     */
    public static class DisplayFlags {
        public boolean showRoute = true;
        public boolean showTraffic = true;
        public boolean isCameraFollow = true;
        public boolean isCompassVisible = true;
        public int arrowType = 1;
        public boolean fullMode = false;
        public boolean isRouteLineVisible = true;
        public boolean arrow3D = true;
        public boolean isLabelVisible = true;
        public boolean isOverviewEnabled = true;
        public boolean eraseLine = false;
        public boolean isMarkerVisible = true;

        public DisplayFlags() {
        }
    }

}

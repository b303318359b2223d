package navigation.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.travel.delegate.RouteAvoidInterInfoDelegate;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.base.newbubble.SCTXBubbleRelationship;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.CollisionGroupOption;
import com.didi.map.outer.model.CollisionInfoWindowOption;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.MainThreadChecker;
import com.didi.map.outer.model.MarkerInfoWindowOption;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.travel.callback.BubbleClickListener;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.RouteAvoidInterInfo;
import com.didi.util.PolylineUtils;

import sdk.core.map.element.traffic.TrafficEventPoint;
import sdk.core.map.navicam.NaviCameraConfig;
import app.map.camera.CameraUpdateFactory;
import app.map.camera.ProjectionWrapper;
import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.CircleOptions;
import sdk.core.map.outer.model.MapCircle;
import sdk.core.map.outer.model.MapElement;
import app.map.model.MapMarker;
import app.map.model.MapPolyline;
import app.map.model.MarkerOptions;
import sdk.core.map.util.common.GeoUtils;
import sdk.core.map.util.common.ThreadUtils;
import sdk.core.navi.engine.NavContext;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.NavSignInfo;
import sdk.core.navi.engine.data.NaviCallbacks;
import app.navi.engine.NaviConfig;
import app.navi.engine.NaviEventAdapter;
import app.navi.engine.NaviEventListener;
import app.navi.engine.RouteInfo;
import sdk.core.navi.engine.download.RouteDownloader;
import sdk.core.navi.model.guide.NavArrivedInfo;
import sdk.core.navi.model.guide.checkpoint.NavCheckpoint;
import app.map.mjo.ApolloConfig;
import sdk.core.navigation.config.apollo.EraseReporter;
import sdk.core.navigation.config.apollo.NaviTrackReporter;
import sdk.core.navigation.engine.AssetLoader;
import map.navigation.camera.AttachPoint;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.BitmapConverter;
import map.navigation.camera.EngineConfig;
import map.navigation.camera.NaviMapListener;
import map.navigation.camera.OnRouteLocationListener;
import map.navigation.camera.RouteAnimator;
import map.navigation.camera.RouteMatcher;
import map.navigation.camera.SmoothMover;
import app.navi.engine.NaviEvent;
import sdk.core.navigation.model.arrive.NavArrivedEventInfo;
import sdk.core.navigation.route.data.RouteResult;
import map.traffic.bubble.accident.AccidentDelegate;
import map.traffic.bubble.accident.AliveJamDelegate;
import map.route.traffic.TrafficLightOverlay;
import sdk.core.navigation.traffic.light.model.TrafficLightInfo;
import sdk.core.navigation.traffic.light.model.TrafficLightUpdate;
import hawaii.support.CrashReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NaviRouteOverlay {
    /**
     * Read once when the class loads. When true, RoutePointTracker skips its on-segment check
     * before erasing, and stopNavigation drops the tracker's queued messages and zeroes its
     * indices so no stale erase step lands on the next route.
     */
    public static final boolean FAST_ERASE_ENABLED = ApolloConfig.isFastEraseEnabled();
    /**
     * Read once at class load; with it set and the engine outside multi-route mode,
     * onUpdateMapView moves the vehicle through a RouteAnimator instead of vehicleMover.animateTo.
     */
    public static final boolean SMOOTH_ANIMATOR_ENABLED = ApolloConfig.smoothAnimatorEnabled;
    /**
     * Static, so every instance shares it: setRenderLevel writes it and each smooth-animation
     * frame passes it to routeAnimator.animate.
     */
    public static int renderLevel = 3;
    public static final float[][] uvCorners = {{1.0F, 1.0F}, {1.0F, 0.0F}, {0.0F, 1.0F}, {0.0F, 0.0F}};
    /**
     * Created lazily by getCollisionGroup with padding from getScreenPadding, re-padded by
     * setMargins, and removed and nulled by stopNavigation so the next use builds a new group.
     */
    @Nullable
    public CollisionGroup collisionGroup;
    public BubbleClickListener bubbleClickListener;
    public LatLng lastRawPoint;
    @Nullable
    public AccidentDelegate trafficEventManager;
    @Nullable
    public AliveJamDelegate routeBubbleManager;
    public TrafficLightOverlay trafficLightManager;
    @Nullable
    public RouteAvoidInterInfoDelegate avoidInterDelegate;
    @Nullable
    public NaviCallbacks.TrafficEventListener trafficEventListener;
    /**
     * A GPS location set by setPendingLocation. Each redraw of the selected line matches it onto
     * the engine route and inserts the matched point into the line; in drawRouteLine a successful
     * match also stops the erase from being reset.
     */
    public GpsLocation pendingRouteSelection;
    @Nullable
    public NavContext naviConfig;
    /**
     * Circle drawn when the route carries a circle centre and circleIndex is in range;
     * addRouteCircle replaces it and removeRouteCircle nulls it.
     */
    public MapCircle routeCircle;
    /**
     * Built on the first smooth frame in onUpdateMapView; stopNavigation stops it but keeps the
     * instance for the next run.
     */
    public RouteAnimator routeAnimator;
    /**
     * Route index of the first location frame, taken while locationReceived is still false; the
     * RouteAnimator starts from it when created.
     */
    public int animatorStartIndex;
    public String textureName;
    public final String compassIconName;
    public final String emptyLabel;
    public final String endPointIconName;
    public final String emptyHint;
    public int markerOffset;
    public float lineWidth;
    public int polylineWidth;
    /**
     * Null means no override. setRouteColor stores it and applyColorOverride re-applies it each
     * time the selected line is created or updated, so the colour survives redraws.
     */
    public Integer colorOverride;
    public boolean routeLineEnabled;
    public boolean selectedStyleEnabled;
    /**
     * Counted up to 2 by onUpdateMapView. Once above 1, calculateNaviLevel returns 19 unless
     * needsLevelAdjust asks for a new level, so the zoom is recomputed freely only for the first
     * frames.
     */
    public int locationUpdateCount;
    /**
     * False until the first onUpdateMapView frame finishes. On that first frame the camera is
     * snapped with moveCamera before animating, and the smooth-move paths wait for it to turn
     * true.
     */
    public boolean locationReceived;
    /**
     * Guards setLocationIcon so only its first call takes effect; restoreLocationIcon puts the
     * default icon back and clears the flag.
     */
    public boolean locationIconChanged;
    /**
     * Last target computed by getDeltaZoomLevel; doZoomToLeftRoute reuses it when asked for the
     * cached position.
     */
    public CameraPosition targetCameraPosition;
    public final boolean eraseReportEnabled;
    public final boolean circleHighlightEnabled;
    public final boolean rotateOnlyWithoutAnimation;
    /**
     * -1 means no circle. A value from 1 to size-1 makes drawRouteLine and updateRouteLine cut the
     * route after that index and draw the circle there; addToMap copies it from the engine route
     * and resetCircleIndex sets it back to -1.
     */
    public int circleIndex;
    /**
     * Hint markers for the engine's current route, built and sorted in addToMap; routeHintsByRoute
     * holds the per-polyline hints used when several routes are drawn.
     */
    public List<InterpretationMeta> hintMarkers;
    public int textureType;
    /**
     * Index and distance from the latest onUpdateMapView frame; showBubbleInRoute builds a
     * location from them when it is called without one.
     */
    public int currentIndex;
    public double currentDistance;
    public RouteMatcher routeMatcher;
    @Nullable
    public ValueAnimator routeLineAnimator;
    @Nullable
    public ValueAnimator otherLinesAnimator;
    public Map<String, Bitmap> bitmapCache;
    public NaviEventListener naviListener;
    public DidiMap map;
    public NavigationEngine navigationEngine;
    public BitmapDescriptor2 locationIcon;
    public boolean infoWindowEnabled;
    public boolean collisionInfoWindowEnabled;
    public MapMarker vehicleMarker;
    /**
     * 0 puts the vehicle's collision info window at TOP only; 1 to 6 choose an ordered list of six
     * gravities in addVehicleMarker. Read only when the vehicle marker is created.
     */
    public int collisionDirection;
    /**
     * Filter on the gravities chosen through collisionDirection; the constructor fills it with all
     * six and setAllowedGravities replaces it.
     */
    public Set<CollisionInfoWindowOption.Gravity> allowedGravities;
    public boolean rotationEnabled;
    /**
     * Rebuilt with each new vehicle marker in addVehicleMarker and destroyed by removeFromMap.
     */
    public AutoCameraController vehicleMover;
    /**
     * Built on the first smooth moveVehicle call and bound to the vehicle marker of that moment.
     */
    public SmoothMover markerSmoother;
    @NonNull
    public final RoutePointTracker pointTracker;
    public MapMarker startMarker;
    public MapMarker endMarker;
    public MapMarker compassMarker;
    public MapMarker laneMarker;
    public MapMarker trafficMarker;
    public MapPolyline routeLine;
    public boolean headingUpEnabled;
    public boolean cameraFollowEnabled;
    /**
     * Copy of the engine route points with null entries dropped, cut short at circleIndex when a
     * circle is drawn. RoutePointTracker and calculateNaviLevel index into this list, so their
     * indices follow the drawn line rather than the raw route.
     */
    public List<LatLng> routeLatLngs;
    public LatLng lastLocation;
    public int lastAttachPointIndex;
    public int turnIconIndex;
    /**
     * Height in pixels of the top panel; initOverlayViews sets it to 100 dp when it adds the
     * panel, setPanelSize can overwrite it, and padding, compass offset and level checks use it.
     */
    public int panelHeight;
    public int bottomPanelHeight;
    public int lineOffsetPx;
    public int lineOffsetDp;
    public boolean skewEnabled;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public boolean useLocalAssets;
    public boolean panelVisible;
    /**
     * Route index where the current turn arrow is drawn; -1 until the first sign info arrives.
     */
    public int turnIndex;
    /**
     * Set after the selected line is rebuilt so the next map frame re-adds the turn arrow on the
     * new line.
     */
    public boolean routeUpdated;
    public boolean startEndMarkersEnabled;
    /**
     * Set by setMargins. While false, padding comes from the panel height and view width; once
     * true, the stored margins are used instead.
     */
    public boolean customPaddingSet;
    public List<MapMarker> cameraMarkers;
    public List<MapMarker> tempMarkers;
    public boolean levelCalculationEnabled;
    public boolean smoothMoveEnabled;
    public boolean zoomToRouteEnabled;
    /**
     * Frames left in a short pause of smooth moving; resetSuspendFrames sets 3 and each
     * onUpdateMapView frame counts it down.
     */
    public int suspendFrameCount;
    public NaviMapListener mapListener;
    public boolean eraseEnabled;
    /**
     * Top panel built by initPanelViews and added to map.O1() by initOverlayViews.
     */
    public TouchInterceptLayout panelLayout;
    public TouchInterceptLayout turnLayout;
    public LinearLayout infoLayout;
    public ImageView turnIcon;
    public ImageView dividerView;
    public ImageView enlargedMapView;
    public int enlargedMapHeightDp;
    public int enlargedMapHeightPx;
    public TextView distanceText;
    public TextView roadNameText;
    public TextView infoText;
    public final int turnIconId;
    public final int roadNameTextId;
    public final Handler uiHandler;
    @NonNull
    public final List<NavigationPlanDescriptor> navRoutes;
    /**
     * Every polyline added through addPolyline, selected or not; routeLine normally also appears
     * here.
     */
    public List<MapPolyline> routeLines;
    /**
     * Last attach point per route id. addPolyline replays an entry onto a newly created line so
     * erase progress survives a redraw, and drawRouteLine skips its erase reset when an entry
     * exists.
     */
    public Map<Long, AttachPoint> attachPointsByRoute;
    /**
     * Collision bubbles keyed by route id string; traffic-light markers are stored here too, keyed
     * by their light id, so clearRoutes removes both kinds.
     */
    public Map<String, CollisionMarker> routeBubbles;
    public Map<String, List<InterpretationMeta>> routeHintsByRoute;
    /**
     * Given to each line when it is created; changing it later does not reach lines already drawn.
     */
    public DidiMap.p_2 polylineClickListener;
    public EngineConfig themeProvider;

    /**
     * Uses no theme provider, so isNightMode stays false and day assets are chosen.
     */
    public NaviRouteOverlay() {
        this(null);
    }

    /**
     * Returns {left, right, top, bottom} in pixels, the order isOutOfScreen and getCollisionGroup
     * index into. Without custom margins, side is 20% of the width of map.O1() and top is the
     * panel height (or 15 when the panel is missing or not VISIBLE) plus side: width 1080 and a
     * visible 300 px panel give {0, 0, 516, 216}. With custom margins the bottom entry is
     * bottomPanelHeight, not marginBottom.
     */
    private int[] getScreenPadding() {
        if (!customPaddingSet) {
            int panelHeight = this.panelHeight;
            LinearLayout layout = panelLayout;
            // 0 is View.VISIBLE.
            int top = layout == null || layout.getVisibility() != 0 ? 15 : panelHeight;
            int side = (int) (map.O1().getWidth() * 0.2);
            return new int[]{0, 0, top + side, side};
        }
        return new int[]{marginLeft, marginRight, marginTop, bottomPanelHeight};
    }

    /**
     * False without a theme provider, so day assets are the default.
     */
    private boolean isNightMode() {
        EngineConfig config = themeProvider;
        return config != null && config.isNightMode();
    }

    /**
     * Does nothing while the panel is hidden. Otherwise loads the asset named by getTurnIconName
     * for turnIconIndex, scales it, and makes the distance text, icon and divider visible.
     */
    private void refreshTurnIcon() {
        if (!panelVisible) {
            return;
        }
        String name = getTurnIconName(turnIconIndex);
        Bitmap bitmap = BitmapConverter.scale(AssetLoader.loadBitmap(map.O1().getContext(), name, useLocalAssets));
        turnIcon.setImageBitmap(bitmap);
        setTurnViewsVisible(true);
    }

    private void refreshRouteLine() {
        MapPolyline line = this.routeLine;
        if (line == null) {
            return;
        }
        line.refresh();
    }

    /**
     * Chooses the asset and anchor from the camera type. Types 1, 2, 8 and any unlisted type use
     * the day or night watcher icon anchored at its centre; types 3 and 4 use an image named from
     * the speed limit, anchored at its bottom-right corner. Returns null for a null camera, a
     * missing map or a failed image load.
     */
    private MapMarker addCameraMarker(CameraDescriptor camera) {
        if (camera == null) {
            return null;
        }
        int type = camera.type;
        int centered = 1;
        String name;
        switch (type) {
            case 1:
            case 2:
            case 8:
                name = getWatcherIconName();
                break;
            case 3:
                name = "" + camera.speedLimit + ".png";
                centered = 0;
                break;
            case 4:
                name = "" + camera.speedLimit + ".png";
                centered = 0;
                break;
            case 5:
                name = "";
                centered = 0;
                break;
            case 6:
                name = "";
                centered = 0;
                break;
            case 7:
                name = "";
                centered = 0;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                name = "";
                centered = 0;
                break;
            default:
                name = getWatcherIconName();
                break;
        }
        if (name != null) {
            DidiMap map = this.map;
            if (map != null) {
                Bitmap bitmap;
                try {
                    bitmap = BitmapConverter.scaleDown(AssetLoader.loadBitmap(map.O1().getContext(), name, useLocalAssets));
                } catch (Throwable e) {
                    return null;
                }
                // Centred types end up at (0.5, 0.5); the rest at (1.0, 1.0).
                float anchorX = 0.5F;
                float anchorY = 1.0F;
                if (centered != 0) {
                    anchorY = 0.5F;
                } else {
                    anchorX = 1.0F;
                }
                MapMarker marker = this.map.m(new MarkerOptions().anchor(anchorX, anchorY)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(camera.position));
                // A null marker is only logged with the map's k2() result; the caller gets null
                // and addCameraMarkers skips it.
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.j("", "getElectriEyeMarker markElec addMarker error, map.isDestroyed:" + this.map.k2());
                }
                return marker;
            }
        }
        return null;
    }

    /**
     * Needs both bounds and a vehicle marker, otherwise null. The vehicle marker plus any given
     * elements go in as elements, and the two bounds corners as points, to
     * map.calculateZoomToSpanLevel. Side padding is 10% of the width of map.O1(); with custom
     * margins a zero left or right margin falls back to it, so width 1080 with marginLeft 0 and
     * marginRight 40 gives paddings 108 and 40.
     */
    private CameraPosition calculateTargetCamera(List<MapElement> elements, LatLngBounds bounds) {
        if (bounds == null) {
            return null;
        }
        if (map != null && vehicleMarker != null) {
            ArrayList<MapElement> elementList = new ArrayList<>();
            ArrayList<LatLng> points = new ArrayList<>();
            points.add(bounds.northeast);
            points.add(bounds.southwest);
            MapMarker marker = vehicleMarker;
            if (marker != null) {
                elementList.add(marker);
            }
            if (elements != null) {
                elementList.addAll(elements);
            }
            int side = (int) (map.O1().getWidth() * 0.1);
            CameraPosition position;
            if (customPaddingSet) {
                HWLog.j("", "Poverlay calculateTargetCamera margin=[" + this.marginLeft + "," + this.marginRight + ","
                        + marginTop + "," + marginBottom);
                int left = this.marginLeft;
                int right = this.marginRight;
                int leftPadding = left == 0 ? side : left;
                int rightPadding = this.marginRight != 0 ? right : side;
                position = map.calculateZoomToSpanLevel(elementList, points, leftPadding, rightPadding, marginTop,
                        marginBottom);
            } else {
                HWLog.j("", "Poverlay calculateTargetCamera margin=[0,0,0,0]");
                position = map.calculateZoomToSpanLevel(elementList, points, side, side, 0, 0);
            }
            return position;
        }
        return null;
    }

    /**
     * No-op without an override; otherwise re-applies it with the current selected-style flag.
     * Every creation or update of the selected line calls this so a rebuilt line keeps the colour.
     */
    private void applyColorOverride() {
        Integer color = colorOverride;
        if (color != null) {
            setRouteLineColor(color, selectedStyleEnabled);
        }
    }

    private String getWatcherIconName() {
        return isNightMode() ? "marker_watcher_normal_night.png" : "marker_watcher_normal_day.png";
    }

    /**
     * Removes each temporary marker from the map before clearing the list, so nothing stays drawn
     * without a reference.
     */
    private void removeTempMarkers() {
        List<MapMarker> markers = this.tempMarkers;
        if (markers != null && markers.size() > 0) {
            for (int i = 0; i < this.tempMarkers.size(); i++) {
                this.tempMarkers.get(i).remove();
            }
            this.tempMarkers.clear();
        }
    }

    /**
     * Clears the route name segments before removing the line, then nulls routeLine so the next
     * drawRouteLine or updateRouteLine creates a new polyline instead of updating a removed one.
     */
    private void removeRouteLine() {
        if (routeLine != null) {
            DidiMap map = this.map;
            if (map != null) {
                map.clearRouteNameSegments();
            }
            routeLine.remove();
            routeLine = null;
        }
    }

    /**
     * Cancelling the route-line animator runs its cancel callback and then, as ValueAnimator does
     * after a cancel, its end callback, which starts the other-lines animator; checking
     * otherLinesAnimator second lets that newly started animator be cancelled too when it reports
     * running. Both cancel callbacks restore full opacity.
     */
    private void cancelAnimators() {
        ValueAnimator animator = routeLineAnimator;
        if (animator != null && animator.isRunning()) {
            routeLineAnimator.cancel();
        }
        ValueAnimator otherAnimator = otherLinesAnimator;
        if (otherAnimator != null && otherAnimator.isRunning()) {
            otherLinesAnimator.cancel();
        }
    }

    /**
     * Fades the selected line from alpha 0 to 1 over 800 ms; its end callback chains
     * startOtherLinesAnimation, which fades the other lines over 300 ms and then shows the route
     * bubbles that addPolyline hid while animating.
     */
    private void startRouteLineAnimation() {
        (routeLineAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(800L);
        routeLineAnimator.setInterpolator(new LinearInterpolator());
        routeLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float floatValue = (Float) animator.getAnimatedValue();
                if (routeLine != null) {
                    routeLine.setAlpha(floatValue, false);
                }
            }
        });
        routeLineAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                routeLineAnimator = null;
                if (routeLine != null) {
                    routeLine.setAlpha(1.0F, false);
                }
                for (MapPolyline line : routeLines) {
                    if (!line.getOptions().Y()) {
                        line.setAlpha(1.0F, false);
                    }
                }
                NaviRouteOverlay.this.setRouteBubblesVisible(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                routeLineAnimator = null;
                NaviRouteOverlay.this.startOtherLinesAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
        routeLineAnimator.start();
    }

    /**
     * Builds bounds from the selected line's bound rect, whose values the code divides by 1E6:
     * bottom and left form the south-west corner, top and right the north-east, so a top of
     * 39912345 becomes latitude 39.912345. An all-zero rect or a missing line gives null. Extra
     * points at exactly (0, 0) are skipped, then the other routes and the vehicle position are
     * folded in.
     */
    private LatLngBounds getRouteLeftBounds(List<LatLng> points) {
        HWLog.j("", "pOverlay getRouteLeftBounds");
        MapPolyline line = this.routeLine;
        if (line != null) {
            Rect rect = line.getBoundRect();
            if (rect != null) {
                if (rect.bottom == 0 && rect.top == 0 && rect.left == 0 && rect.right == 0) {
                    return null;
                }
                LatLng southwest = new LatLng(rect.bottom * 1.0 / 1E06, rect.left * 1.0 / 1E06);
                LatLng northeast = new LatLng(rect.top * 1.0 / 1E06, rect.right * 1.0 / 1E06);
                LatLngBounds.a builder = new LatLngBounds.a();
                builder.c(southwest);
                builder.c(northeast);
                if (points != null && points.size() > 0) {
                    for (int i = 0; i < points.size(); i++) {
                        LatLng point = points.get(i);
                        if (point != null && (point.latitude != 0.0 || point.longitude != 0.0)) {
                            builder.c(point);
                        }
                    }
                }
                includeOtherRoutes(builder);
                LatLng location = getVehiclePosition();
                if (location != null && (location.latitude != 0.0 || location.longitude != 0.0)) {
                    builder.c(location);
                }
                return builder.b();
            }
        }
        return null;
    }

    /**
     * Builds a box centred on the vehicle that reaches the farthest given point on each axis: with
     * the vehicle at (30.0, 120.0) and points (30.01, 120.02) and (29.995, 119.99) the half-spans
     * are 0.01 and 0.02, giving corners (30.01, 120.02) and (29.99, 119.98). Points at (0, 0) are
     * skipped; with no vehicle position or no points the result is null. Other routes are then
     * added, so the box can grow off-centre.
     */
    private LatLngBounds getLocationCenteredBounds(List<LatLng> points) {
        if (points != null && points.size() > 0) {
            LatLng location = getVehiclePosition();
            if (location != null) {
                double latitudeSpan = 0.0;
                double longitudeSpan = 0.0;
                for (int i = 0; i < points.size(); i++) {
                    LatLng point = points.get(i);
                    if (point != null && (point.latitude != 0.0 || point.longitude != 0.0)) {
                        latitudeSpan = Math.max(Math.abs(location.latitude - point.latitude), latitudeSpan);
                        longitudeSpan = Math.max(Math.abs(location.longitude - point.longitude), longitudeSpan);
                    }
                }
                LatLngBounds.a builder = new LatLngBounds.a();
                builder.c(new LatLng(location.latitude + latitudeSpan, location.longitude + longitudeSpan));
                builder.c(new LatLng(location.latitude - latitudeSpan, location.longitude - longitudeSpan));
                includeOtherRoutes(builder);
                return builder.b();
            }
        }
        return null;
    }

    /**
     * Ignored while rotation is disabled, so after setRotationEnabled(false) the marker stays at
     * angle 0.
     */
    private void updateVehicleRotation(float rotation) {
        if (rotationEnabled) {
            MapMarker marker = vehicleMarker;
            if (marker != null) {
                marker.setRotateAngle(rotation);
            }
        }
    }

    /**
     * Advances erase progress on every route in navRoutes from one location. For the route whose
     * id equals location.routeId the location's own index, point and distance are used; every
     * other route gets a new projection of location.point through InterpretationHelper.attach. A
     * usable attach point goes to the matching polyline's insertPoint, sets its bubble's clear
     * index and is stored in attachPointsByRoute so a later addPolyline can replay it; hint
     * visibility is updated for each route.
     */
    private void updateMultiRouteErase(CarLocation location) {
        if (location == null) {
            return;
        }
        List<NavigationPlanDescriptor> routes = navRoutes;
        if (routes != null && routes.size() > 0) {
            for (int i = 0; i < navRoutes.size(); i++) {
                NavigationPlanDescriptor descriptor = navRoutes.get(i);
                AttachPoint attachPoint = new AttachPoint();
                attachPoint.point = location.point;
                attachPoint.index = location.index;
                attachPoint.distance = location.distance;
                if (descriptor != null) {
                    if (!descriptor.getRouteId().equals(location.routeId)) {
                        attachPoint = InterpretationHelper.attach(descriptor.route.points, location.point);
                    }
                    List<MapPolyline> lines = this.routeLines;
                    // An index of -1 or a null point means the projection failed, so that route's
                    // line and bubble are left as they were.
                    if (lines != null && lines.size() > 0 && attachPoint != null && attachPoint.point != null
                            && attachPoint.index != -1) {
                        for (int j = 0; j < this.routeLines.size(); j++) {
                            MapPolyline line = this.routeLines.get(j);
                            if (line != null && String.valueOf(line.getRouteId()).equals(descriptor.getRouteId())) {
                                LatLng point = new LatLng(attachPoint.point);
                                int index = attachPoint.index;
                                line.insertPoint(index, point, (int) attachPoint.distance, index);
                                CollisionMarker marker = routeBubbles.get(String.valueOf(line.getRouteId()));
                                if (marker != null) {
                                    marker.updateSectionClearIndex(attachPoint.index);
                                }
                                attachPointsByRoute.put(line.getRouteId(), attachPoint);
                            }
                        }
                    }
                    Map<String, List<InterpretationMeta>> hints = this.routeHintsByRoute;
                    if (hints != null && hints.size() > 0) {
                        InterpretationHelper.updateVisibility(descriptor.route.points, location.point,
                                this.routeHintsByRoute.get(descriptor.getRouteId()));
                    }
                }
            }
        }
    }

    /**
     * Shares routeBubbles with the route bubbles, keyed by the light's id: a known id only updates
     * the existing marker, an unknown one creates it in the collision group and stores it.
     */
    private void addOrUpdateTrafficLight(TrafficLightInfo info) {
        CollisionMarker marker = routeBubbles.get(info.getId());
        if (marker == null) {
            CollisionMarker newMarker = trafficLightManager.addLight(info.getRouteId(), info, getCollisionGroup());
            routeBubbles.put(info.getId(), newMarker);
        } else {
            trafficLightManager.updateLight(info, marker);
        }
    }

    /**
     * Fades every line whose options report false from Y() from 0 to 1 over 300 ms; ending or
     * cancelling shows all route bubbles and clears the field.
     */
    private void startOtherLinesAnimation() {
        (otherLinesAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(300L);
        otherLinesAnimator.setInterpolator(new LinearInterpolator());
        otherLinesAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                for (MapPolyline line : routeLines) {
                    float floatValue = (Float) animator.getAnimatedValue();
                    if (!line.getOptions().Y()) {
                        line.setAlpha(floatValue, false);
                    }
                }
            }
        });
        otherLinesAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                for (MapPolyline line : routeLines) {
                    if (!line.getOptions().Y()) {
                        line.setAlpha(1.0F, false);
                    }
                }
                otherLinesAnimator = null;
                NaviRouteOverlay.this.setRouteBubblesVisible(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                otherLinesAnimator = null;
                NaviRouteOverlay.this.setRouteBubblesVisible(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
        otherLinesAnimator.start();
    }

    /**
     * Replaces any existing circle with one centred on center whose radius is a tenth of
     * GeoUtils.distance(point, center): a distance of 500 gives a radius of 50, in the same unit.
     * Highlight is set only when the config flag read in the constructor allows it.
     */
    private void addRouteCircle(DidiMap map, LatLng point, LatLng center, int fillColor, int strokeColor) {
        removeRouteCircle();
        double distance = GeoUtils.distance(point, center);
        CircleOptions options = new CircleOptions();
        options.center(center);
        options.radius(distance / 10.0);
        options.fillColor(fillColor);
        options.strokeWidth(2.0F);
        options.strokeColor(strokeColor);
        if (circleHighlightEnabled) {
            options.highlight(true);
        }
        options.zIndex(51.0F);
        routeCircle = map.r1(options);
    }

    /**
     * Passes position.a and position.b to newLatLngZoom; a null position or a null a field means
     * no move.
     */
    private void animateCameraWithPosition(CameraPosition position, @Nullable DidiMap.a callback) {
        if (map != null && position != null && position.a != null) {
            HWLog.j("", "Poverlay animateCameraWithPosition target zoom = " + position.b);
            map.k1(CameraUpdateFactory.newLatLngZoom(position.a, position.b), callback);
        }
    }

    private void removeRouteCircle() {
        MapCircle circle = routeCircle;
        if (circle != null) {
            circle.remove();
            routeCircle = null;
        }
    }

    /**
     * Fits the bounds with the stored margins once setMargins has run, otherwise with no margin.
     */
    private void animateCameraWithMargin(LatLngBounds bounds, @Nullable DidiMap.a callback) {
        if (map == null) {
            return;
        }
        HWLog.j("", "PassengerOverlay animateCameraWithMargin");
        if (customPaddingSet) {
            map.k1(CameraUpdateFactory.newLatLngBoundsRect(bounds, marginLeft, marginRight, marginTop, marginBottom),
                    callback);
        } else {
            map.k1(CameraUpdateFactory.newLatLngBoundsRect(bounds, 0, 0, 0, 0), callback);
        }
    }

    /**
     * Sets opacity along with visibility, 1 when shown and 0 when hidden.
     */
    private void setPolylineVisible(MapPolyline line, boolean visible) {
        line.setVisible(visible);
        if (visible) {
            line.setOpacity(1.0F);
        } else {
            line.setOpacity(0.0F);
        }
    }

    // reason 0: traffic events changed, 1: block bubbles changed, 2: route chosen, 3: erase progress
    private void showBubbleInRoute(@Nullable CarLocation location, int reason) {
        // Returns at once when both bubble kinds are disabled. Only reasons 0 and 1 pass refresh =
        // true to findEvent and findBubble; route choice and erase progress pass false.
        if (!AccidentDelegate.enabled && !AliveJamDelegate.enabled) {
            return;
        }
        boolean refresh;
        if (reason != 0 && reason != 1) {
            refresh = false;
        } else {
            refresh = true;
        }
        NavigationEngine engine = navigationEngine;
        if (engine != null && engine.getCurrentRoute() != null) {
            // Without a location, one is built from the last frame's index and distance and the
            // engine's current route id; when a selected line exists its id then overrides
            // routeId, so the lookup follows what is drawn.
            if (location == null) {
                location = new CarLocation();
                location.index = this.currentIndex;
                location.routeId = navigationEngine.getCurrentRoute().getRouteId();
                location.distance = currentDistance;
            }
            MapPolyline line = this.routeLine;
            if (line != null) {
                location.routeId = String.valueOf(line.getRouteId());
            }
            ((DidiMapExt) map).l(GeoUtils.parseLong(location.routeId), location.index, location.distance);
            AccidentDelegate accidentDelegate = trafficEventManager;
            TrafficEventRoutePoint point = null;
            if (accidentDelegate != null) {
                // The pair's first element is the event shown below, the second marks that the
                // current accident bubble is removed; for reason 2 that removal skips the map's
                // z0(null) call.
                Pair pair = accidentDelegate.findEvent(location, refresh);
                if (pair != null) {
                    point = (TrafficEventRoutePoint) pair.first;
                } else {
                    point = null;
                }
                TrafficEventRoutePoint second;
                if (pair != null) {
                    second = (TrafficEventRoutePoint) pair.second;
                } else {
                    second = null;
                }
                if (second != null) {
                    if (reason != 2) {
                        ((DidiMapExt) map).z0(null);
                    }
                    trafficEventManager.removeBubble();
                    HWLog.j("showBubbleInRoute", "remove traffic point = " + second);
                }
                // An accident bubble takes priority: a showing jam bubble is removed before it is
                // shown, and the selected event is flagged and reported to trafficEventListener.
                if (point != null) {
                    AliveJamDelegate jamDelegate = routeBubbleManager;
                    if (jamDelegate != null && jamDelegate.isShowing()) {
                        routeBubbleManager.removeBubble();
                    }
                    trafficEventManager.showBubble(point);
                    TrafficEventPoint eventPoint = TrafficEventPoint.fromRoutePoint(point);
                    if (eventPoint != null) {
                        eventPoint.setSelected(true);
                    }
                    NaviCallbacks.TrafficEventListener listener = trafficEventListener;
                    if (listener != null) {
                        listener.onTrafficEventSelected(eventPoint);
                    }
                }
            }
            // Jam bubbles are looked up only when no accident point was chosen and no accident
            // bubble is on screen.
            if (routeBubbleManager != null && point == null) {
                AccidentDelegate accident = trafficEventManager;
                if (accident == null || !accident.isShowing()) {
                    ClickBlockBubbleParam param = routeBubbleManager.findBubble(location, refresh);
                    if (param != null) {
                        routeBubbleManager.showBubble(param);
                    }
                }
            }
            return;
        }
        HWLog.j("showBubbleInRoute", "not set route yet.");
    }

    /**
     * Ignores ids not in navRoutes. Otherwise clears every line and bubble, recomputes attach
     * points from the given location before selectRoute so addPolyline can replay them onto the
     * new lines, redraws, calls map.L0 with the numeric id and reruns bubble selection with reason
     * 2.
     */
    private void chooseMultiRoute(String routeId, GpsLocation location, boolean animate) {
        HWLog.j("chooseMultiRoute", "routeId = " + routeId);
        if (map == null) {
            HWLog.j("chooseMultiRoute", "return map == null");
            return;
        }
        List<NavigationPlanDescriptor> routes = navRoutes;
        if (routes != null && routes.size() != 0) {
            if (!containsRoute(routeId)) {
                return;
            }
            clearRoutes();
            if (location != null) {
                updateAttachPoints(location);
            }
            selectRoute(routeId, animate);
            map.L0(GeoUtils.parseLong(routeId), 1);
            showBubbleInRoute(null, 2);
        }
    }

    /**
     * Runs only when hints exist and a location is given.
     */
    private void updateHints(CarLocation location) {
        List<InterpretationMeta> hints = this.hintMarkers;
        if (hints != null && !hints.isEmpty() && location != null) {
            InterpretationHelper.update(location.point, location.index, location.distance, this.hintMarkers);
        }
    }

    /**
     * Redraws the selected line from the engine route with the traffic colour lists from
     * onTrafficColorsUpdated; that callback swaps its two lists and this method swaps them back
     * when calling u0, so u0 receives them in the callback's order. If the route's point list is
     * null or empty, returns with routeLatLngs already cleared and the tracker index reset.
     */
    private synchronized void updateRouteLine(ArrayList<Integer> list, ArrayList<Integer> list1) {
        if (list != null && list1 != null && map != null) {
            RouteResult route = navigationEngine.route;
            if (route == null) {
                return;
            }
            if (routeLatLngs != null) {
                routeLatLngs.clear();
            } else {
                routeLatLngs = new ArrayList<>();
            }
            pointTracker.resetIndex();
            ArrayList<LatLng> points = route.points;
            if (points == null) {
                return;
            }
            int size = points.size();
            if (size <= 0) {
                return;
            }
            for (int i = 0; i < size; i++) {
                LatLng point = points.get(i);
                if (point != null) {
                    routeLatLngs.add(new LatLng(point));
                }
            }
            int count = routeLatLngs.size();
            LatLng center = route.circleCenter;
            int fillColor = route.circleFillColor;
            int strokeColor = route.circleStrokeColor;
            // A circle is drawn only for an index strictly between 0 and the point count. The loop
            // drops points after it: with 100 points and circleIndex 40 it removes 59, leaving
            // indices 0 to 40, and the circle is anchored at the point at index 40.
            if (center != null && circleIndex != -1 && circleIndex > 0 && circleIndex < routeLatLngs.size()) {
                for (int i = count - 1; i > circleIndex; i--) {
                    routeLatLngs.remove(routeLatLngs.size() - 1);
                }
                addRouteCircle(map, routeLatLngs.get(circleIndex), center,
                        fillColor != 0 ? fillColor : Color.parseColor(""),
                        strokeColor != 0 ? strokeColor : Color.parseColor(""));
            } else {
                removeRouteCircle();
            }
            // A new line is created only when none exists; otherwise the existing line's options
            // and colours are updated in place.
            if (routeLine == null) {
                PolylineOptions options = new PolylineOptions();
                options.v0(routeLineEnabled);
                options.n0(routeLatLngs);
                options.y0(50.0F);
                if (navigationEngine != null) {
                    options.r0(navigationEngine.getRouteId());
                }
                options.u0(list1, list);
                options.c0(true);
                options.q0(true);
                options.p0(0);
                options.s0(buildRouteNameSections(route.sectionNames, true));
                if (!TextUtils.isEmpty(textureName)) {
                    options.h0(textureName, "", textureType);
                }
                MapPolyline line = map.i2(options);
                routeLine = line;
                if (line != null) {
                    line.setClickable(true);
                    routeLine.setTrafficEnabled(true);
                    routeLine.setEraseEnabled(eraseEnabled);
                    if (polylineWidth != 0) {
                        routeLine.setWidth(polylineWidth);
                    }
                    routeLine.setOnPolylineClickListener(polylineClickListener);
                    applyColorOverride();
                } else {
                    HWLog.j("", "updateRouteLine addPolyline error, map.isDestroyed:" + map.k2());
                }
            } else {
                // With circleIndex set, the cut list is used so the line's options stop at the
                // circle; otherwise the full route points are converted again.
                if (circleIndex != -1) {
                    routeLine.getOptions().n0(routeLatLngs);
                } else {
                    routeLine.getOptions().n0(MapUtil.getLatLngsFromLatLngs(route.points));
                }
                routeLine.getOptions().u0(list1, list);
                int[][] is = routeLine.getOptions().x();
                if (is != null) {
                    HWLog.j("", "gen color index is null update traffic failed");
                    routeLine.updateColors(routeLine.getOptions().E(), is[1], is[0]);
                }
                if (polylineWidth != 0 && routeLine.getWidth() != polylineWidth) {
                    routeLine.setWidth(polylineWidth);
                }
                applyColorOverride();
                refreshRouteLine();
            }
            // The pending location is matched anew on every redraw; the match writes into
            // location, and only a successful match touches the line.
            if (pendingRouteSelection != null) {
                CarLocation location = new CarLocation();
                boolean matched = navigationEngine.matchLocation(pendingRouteSelection, location);
                if (matched) {
                    routeLine.insertPoint(location.index, location.point, (int) location.distance, location.index);
                    HWLog.j("NavigationEayOverlay", "updateLine result=" + location.index + ", " + location.point);
                }
                HWLog.j("NavigationEayOverlay", "matched=" + matched);
            }
            // Makes the next onUpdateMapView frame redraw the turn arrow on the updated line.
            routeUpdated = true;
            return;
        }
    }

    /**
     * Prefers a vehicle-centred box around the points; without one, centres on the vehicle at
     * level 16, and does nothing if there is no vehicle marker.
     */
    private void doZoomToLocation(List<LatLng> points, @Nullable DidiMap.a callback) {
        if (points != null && points.size() > 0) {
            LatLngBounds bounds = getLocationCenteredBounds(points);
            if (bounds != null) {
                animateCameraWithMargin(bounds, callback);
                return;
            }
        }
        LatLng location = getVehiclePosition();
        if (location != null) {
            map.k1(CameraUpdateFactory.newLatLngZoom(location, 16.0F), callback);
        }
    }

    private void applyRouteColor(@ColorInt int color) {
        setRouteLineColor(color, selectedStyleEnabled);
    }

    /**
     * Builds the top panel: a horizontal layout with a nine-patch background holding a vertical
     * block (distance text above the turn icon), a divider and the road name, in that order. Each
     * piece is created only while its field is null, so repeated calls add nothing twice. Text is
     * white (-1 is Color.WHITE); ids 1000 and 1001 match turnIconId and roadNameTextId.
     */
    private void initPanelViews(Context context) {
        if (panelLayout == null) {
            (panelLayout = new TouchInterceptLayout(context)).setGravity(16);
            panelLayout.setOrientation(0);
            Bitmap bitmap = AssetLoader.loadBitmap(context, "bg_navigate.9.png", useLocalAssets);
            if (bitmap != null) {
                byte[] ninePatchChunk = bitmap.getNinePatchChunk();
                NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), bitmap, ninePatchChunk,
                        new Rect(), null);
                panelLayout.setBackgroundDrawable(drawable);
            }
        }
        if (turnLayout == null) {
            (turnLayout = new TouchInterceptLayout(context)).setOrientation(1);
            turnLayout.setGravity(1);
            // 10 dp in pixels; a density that rounds it to 0 falls back to 20 px.
            int margin = (int) (context.getResources().getDisplayMetrics().density * 10.0F);
            if (margin <= 0) {
                margin = 20;
            }
            (distanceText = new TextView(context)).setTextColor(-1);
            distanceText.setTextSize(15.0F);
            distanceText.setGravity(1);
            distanceText.setText("");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            turnLayout.addView(distanceText, params);
            (turnIcon = new ImageView(context)).setScaleType(ImageView.ScaleType.CENTER);
            Bitmap bitmap = AssetLoader.loadBitmap(context, "navi_icon_1.png", useLocalAssets);
            turnIcon.setImageBitmap(bitmap);
            turnIcon.setId(1000);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, -2, 1.0F);
            turnLayout.addView(turnIcon, iconParams);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(margin, margin, margin, margin);
            panelLayout.addView(turnLayout, layoutParams);
        }
        if (dividerView == null) {
            (dividerView = new ImageView(context)).setScaleType(ImageView.ScaleType.CENTER);
            Bitmap bitmap = AssetLoader.loadBitmap(context, "navi_layout_div.9.png", useLocalAssets);
            if (bitmap != null) {
                byte[] ninePatchChunk = bitmap.getNinePatchChunk();
                NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), bitmap, ninePatchChunk,
                        new Rect(), null);
                dividerView.setBackgroundDrawable(drawable);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            // 6 dp in pixels, falling back to 10 px when it rounds to 0.
            int margin = (int) (context.getResources().getDisplayMetrics().density * 6.0F);
            if (margin <= 0) {
                margin = 10;
            }
            params.topMargin = margin;
            params.bottomMargin = margin;
            panelLayout.addView(dividerView, params);
        }
        if (roadNameText == null) {
            (roadNameText = new TextView(context)).setTextColor(-1);
            roadNameText.setTextSize(25.0F);
            roadNameText.setGravity(17);
            roadNameText.setText("");
            roadNameText.setId(1001);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2, 1.0F);
            panelLayout.addView(roadNameText, params);
        }
    }

    /**
     * Returns null for a null or empty list, otherwise one entry per camera whose marker was
     * created; null descriptors and failed markers are skipped, so the list can be shorter than
     * the input.
     */
    private ArrayList<MapMarker> addCameraMarkers(ArrayList<CameraDescriptor> cameras) {
        if (cameras == null) {
            return null;
        }
        int size = cameras.size();
        if (size <= 0) {
            return null;
        }
        ArrayList<MapMarker> markers = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            CameraDescriptor camera = cameras.get(i);
            if (camera != null) {
                MapMarker marker = addCameraMarker(camera);
                if (marker != null) {
                    markers.add(marker);
                }
            }
        }
        return markers;
    }

    /**
     * Counts one for each checkpoint whose endIndex is at or before index and one more for each
     * whose startIndex is, so a checkpoint fully behind counts 2 and one being passed counts 1.
     * With checkpoints [10, 20] and [30, 40] and index 35 the result is 3. Returns 0 without an
     * engine or checkpoints; the result is handed to insertPoint.
     */
    private int countPassedCheckpoints(int index) {
        NavigationEngine engine = navigationEngine;
        int i = 0;
        if (engine == null) {
            return 0;
        }
        ArrayList<NavCheckpoint> checkpoints = engine.getCheckpoints();
        if (checkpoints != null && checkpoints.size() > 0) {
            int count = 0;
            for (; i < checkpoints.size(); i++) {
                NavCheckpoint checkpoint = checkpoints.get(i);
                if (checkpoint != null) {
                    int startIndex = checkpoint.startIndex;
                    if (checkpoint.endIndex <= index) {
                        count++;
                    }
                    if (startIndex <= index) {
                        count++;
                    }
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Does nothing while the panel is hidden or the context is null, so the panel, info box and
     * enlarged image view exist only after a call made with the panel visible. Each view is added
     * to map.O1() only if it is not already a child, so calling again does not duplicate views.
     */
    private void initOverlayViews(Context context) {
        if (!panelVisible) {
            return;
        }
        if (context == null) {
            return;
        }
        if (panelLayout == null) {
            initPanelViews(context);
            if (!panelVisible) {
                panelLayout.setVisibility(8);
            }
        }
        // Info box with black text (-16777216 is Color.BLACK) on a bitmap background, created
        // hidden.
        if (infoText == null) {
            (infoLayout = new LinearLayout(context)).setGravity(16);
            Bitmap bitmap = AssetLoader.loadBitmap(context, "navi_info.png", useLocalAssets);
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            infoLayout.setBackgroundDrawable(drawable);
            infoLayout.setGravity(17);
            (infoText = new TextView(context)).setTextColor(-16777216);
            infoText.setTextSize(25.0F);
            infoText.setGravity(17);
            infoText.setText("");
            infoLayout.addView(infoText);
            infoLayout.setVisibility(8);
        }
        if (map.O1().indexOfChild(infoLayout) < 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL, with a 20 px bottom margin.
            params.gravity = 81;
            params.bottomMargin = 20;
            map.O1().addView(infoLayout, params);
        }
        if (map.O1().indexOfChild(panelLayout) < 0) {
            // Panel height becomes 100 dp in pixels, or 100 px if that rounds to 0; the panel sits
            // at the top (48 is Gravity.TOP) and the compass is pushed down by the same height.
            if ((panelHeight = (int) (context.getResources().getDisplayMetrics().density * 100.0F)) <= 0) {
                panelHeight = 100;
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, panelHeight);
            params.gravity = 48;
            if (panelVisible) {
                map.setCompassExtraPadding(panelHeight);
            }
            map.O1().addView(panelLayout, params);
        }
        if (enlargedMapView == null) {
            enlargedMapView = new ImageView(context);
            // 215 dp by default, converted once; a pixel height already set is kept.
            if (enlargedMapHeightPx == 0) {
                enlargedMapHeightPx = AssetLoader.dip2px(context, enlargedMapHeightDp);
            }
        }
        if (map.O1().indexOfChild(enlargedMapView) < 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, enlargedMapHeightPx);
            params.gravity = 48;
            map.O1().addView(enlargedMapView, params);
            // Added INVISIBLE (4) so it keeps its space until the direction board or crossing map
            // callbacks show it.
            enlargedMapView.setVisibility(4);
        }
    }

    /**
     * Exact string match of the route id against navRoutes.
     */
    private boolean containsRoute(String routeId) {
        for (NavigationPlanDescriptor descriptor : navRoutes) {
            if (descriptor.getRouteId().equals(routeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created on first use and cached. Its padding takes left and right from getScreenPadding, the
     * top less 20 floored at 0, and a bottom of 0: a padding top of 516 gives 496, a top of 15
     * gives 0.
     */
    @NonNull
    private CollisionGroup getCollisionGroup() {
        if (collisionGroup == null) {
            int[] padding = getScreenPadding();
            CollisionGroupOption option = new CollisionGroupOption();
            option.setUseDefaultCollisionEngine(true);
            option.setCollisionThreshold(255.0F);
            int top = padding[2] > 20 ? padding[2] - 20 : 0;
            option.setScreenPadding(new Rect(padding[0], top, padding[1], 0));
            collisionGroup = map.V(option);
        }
        return collisionGroup;
    }

    /**
     * Rewrites the options only when A() does not already report 5, v() differs from the colour,
     * or selected is true, so repeating the same colour unselected changes nothing; otherwise sets
     * p0(5), the colour and the selected flag and pushes the options back to the line.
     */
    private void setRouteLineColor(@ColorInt int color, boolean selected) {
        MapPolyline line = this.routeLine;
        if (line != null) {
            PolylineOptions options = line.getOptions();
            if (options != null && (options.A() != 5 || options.v() != color || selected)) {
                options.p0(5);
                options.n(color);
                options.j(selected);
                this.routeLine.setPolylineOptions(options);
            }
        }
    }

    /**
     * Bounds over every non-null route point, the given extra points and the other routes. Unlike
     * getRouteLeftBounds it keeps points at (0, 0). Returns null when the engine route, map or
     * route points are missing.
     */
    private LatLngBounds getRouteBounds(List<LatLng> points) {
        HWLog.j("", "getRouteBounds");
        RouteResult route = navigationEngine.route;
        if (route == null) {
            return null;
        }
        if (map == null) {
            return null;
        }
        ArrayList<LatLng> routePoints = route.points;
        if (routePoints == null) {
            return null;
        }
        int size = routePoints.size();
        if (size <= 0) {
            return null;
        }
        LatLngBounds.a builder = new LatLngBounds.a();
        int i = 0;
        for (int j = 0; j < size; j++) {
            LatLng point = routePoints.get(j);
            if (point != null) {
                builder.c(new LatLng(point));
            }
        }
        if (points != null) {
            for (; i < points.size(); i++) {
                LatLng point = points.get(i);
                if (point != null) {
                    builder.c(new LatLng(point));
                }
            }
        }
        includeOtherRoutes(builder);
        return builder.b();
    }

    /**
     * With useCached and a stored targetCameraPosition, moves straight to it. Otherwise tries the
     * remaining-route bounds, falls back to the whole-route bounds when they are missing or both
     * corners sit at (0, 0), widens them by the route circle, and computes the target through
     * calculateTargetCamera.
     */
    private void doZoomToLeftRoute(List<LatLng> points, boolean useCached, List<MapElement> elements,
            @Nullable DidiMap.a callback) {
        CameraPosition position;
        if (!useCached || (position = this.targetCameraPosition) == null) {
            LatLngBounds bounds = getRouteLeftBounds(points);
            if (bounds != null) {
                LatLng southwest = bounds.southwest;
                if (southwest.latitude == 0.0 && southwest.longitude == 0.0) {
                    LatLng northeast = bounds.northeast;
                    if (northeast.latitude == 0.0 && northeast.longitude == 0.0) {
                        bounds = getRouteBounds(points);
                    }
                }
            } else {
                bounds = getRouteBounds(points);
            }
            MapCircle circle = routeCircle;
            position = calculateTargetCamera(elements,
                    circle != null && circle.getBounds() != null ? bounds.including(routeCircle.getBounds()) : bounds);
        }
        HWLog.j("", "PassengerOverlay zoomToLeftRoute");
        animateCameraWithPosition(position, callback);
    }

    /**
     * Rebuilds routeLatLngs from the engine route and either creates the selected line or updates
     * the existing one, passing the engine's traffic items to o0 and setting the new points.
     * Returns false when the map, route or points are missing. resetErase asks for the erase to
     * restart at the first point; a matched pending location or a stored attach point for this
     * line's id cancels that, since both already place the erase further along.
     */
    private synchronized boolean drawRouteLine(boolean resetErase) {
        DidiMap map = this.map;
        boolean noReset = false;
        if (map == null) {
            return false;
        }
        RouteResult route = navigationEngine.route;
        if (route == null) {
            return false;
        }
        if (routeLatLngs != null) {
            routeLatLngs.clear();
        } else {
            routeLatLngs = new ArrayList<>();
        }
        pointTracker.resetIndex();
        ArrayList<LatLng> points = route.points;
        if (points == null) {
            return false;
        }
        int size = points.size();
        if (size <= 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            LatLng point = points.get(i);
            if (point != null) {
                routeLatLngs.add(new LatLng(point));
            }
        }
        int count = routeLatLngs.size();
        LatLng center = route.circleCenter;
        int fillColor = route.circleFillColor;
        int strokeColor = route.circleStrokeColor;
        // Same truncation rule as updateRouteLine: only indices strictly between 0 and the point
        // count draw a circle.
        if (center != null && circleIndex != -1 && circleIndex > 0 && circleIndex < routeLatLngs.size()) {
            for (int i = count - 1; i > circleIndex; i--) {
                routeLatLngs.remove(routeLatLngs.size() - 1);
            }
            addRouteCircle(this.map, routeLatLngs.get(circleIndex), center,
                    fillColor == 0 ? Color.parseColor("") : fillColor,
                    strokeColor != 0 ? strokeColor : Color.parseColor(""));
        } else {
            removeRouteCircle();
        }
        if (routeLine == null) {
            PolylineOptions options = new PolylineOptions();
            options.v0(routeLineEnabled);
            options.y0(50.0F);
            options.n0(routeLatLngs);
            if (navigationEngine != null) {
                options.r0(navigationEngine.getRouteId());
            }
            options.o0(navigationEngine.route.getTrafficItems());
            options.q0(true);
            options.c0(true);
            options.p0(0);
            options.s0(buildRouteNameSections(route.sectionNames, true));
            if (!TextUtils.isEmpty(textureName)) {
                options.h0(textureName, "", textureType);
            }
            MapPolyline line = this.map.i2(options);
            routeLine = line;
            if (line != null) {
                line.setClickable(true);
                routeLine.setTrafficEnabled(true);
                routeLine.setEraseEnabled(eraseEnabled);
                if (polylineWidth != 0) {
                    routeLine.setWidth(polylineWidth);
                }
                routeLine.setOnPolylineClickListener(polylineClickListener);
                applyColorOverride();
            } else {
                HWLog.j("", "updateRouteLine addPolyline error, map.isDestroyed:" + this.map.k2());
            }
        } else {
            // Read before the options are replaced; the final refresh runs only when the engine
            // route has traffic indexes.
            ArrayList<Integer> trafficIndexes = navigationEngine.route.trafficIndexes;
            routeLine.getOptions().n0(MapUtil.getLatLngsFromLatLngs(route.points));
            routeLine.getOptions().o0(navigationEngine.route.getTrafficItems());
            int[][] is = routeLine.getOptions().x();
            if (is == null) {
                routeLine.updateColors(routeLine.getOptions().E());
            } else {
                routeLine.updateColors(routeLine.getOptions().E(), is[1], is[0]);
            }
            // setPoints receives routeLatLngs, which may be cut at circleIndex, after the options
            // received the full route points.
            routeLine.setPoints(routeLatLngs);
            if (polylineWidth != 0 && routeLine.getWidth() != polylineWidth) {
                routeLine.setWidth(polylineWidth);
            }
            applyColorOverride();
            if (trafficIndexes != null) {
                refreshRouteLine();
            }
        }
        if (pendingRouteSelection != null) {
            CarLocation location = new CarLocation();
            boolean matched = navigationEngine.matchLocation(pendingRouteSelection, location);
            if (matched) {
                routeLine.insertPoint(location.index, location.point, (int) location.distance, location.index);
                HWLog.j("NavigationEayOverlay", "update result=" + location.index + ", " + location.point);
                resetErase = false;
            }
            HWLog.j("NavigationEayOverlay", "matched=" + matched);
        }
        // Example: populate passes true, and with no attach point stored for this line's id the
        // erase restarts at point 0; resetCircleIndex passes false, so the erase stays where it
        // was.
        boolean reset = !this.attachPointsByRoute.containsKey(Long.valueOf(routeLine.getRouteId())) ? resetErase : noReset;
        if (pointTracker != null && reset) {
            pointTracker.resetErase();
        }
        return true;
    }

    /**
     * For every route other than the selected line's, projects the location onto that route's
     * points and passes the attach point to its polyline's insertPoint, then updates that route's
     * hint visibility. Unlike updateMultiRouteErase it stores no attach point and leaves bubbles
     * alone. Does nothing while there is no selected line.
     */
    private void updateOtherRoutesErase(LatLng location) {
        if (location == null) {
            return;
        }
        List<NavigationPlanDescriptor> routes = navRoutes;
        if (routes != null && routes.size() > 0) {
            for (int i = 0; i < navRoutes.size(); i++) {
                NavigationPlanDescriptor descriptor = navRoutes.get(i);
                if (descriptor != null && routeLine != null
                        && !descriptor.getRouteId().equals(String.valueOf(routeLine.getRouteId()))) {
                    AttachPoint attachPoint = InterpretationHelper.attach(descriptor.route.points, location);
                    List<MapPolyline> lines = this.routeLines;
                    if (lines != null && lines.size() > 0 && attachPoint != null && attachPoint.point != null
                            && attachPoint.index != -1) {
                        for (int j = 0; j < this.routeLines.size(); j++) {
                            MapPolyline line = this.routeLines.get(j);
                            if (line != null && String.valueOf(line.getRouteId()).equals(descriptor.getRouteId())) {
                                LatLng point = new LatLng(attachPoint.point);
                                int index = attachPoint.index;
                                line.insertPoint(index, point, (int) attachPoint.distance, index);
                            }
                        }
                    }
                    Map<String, List<InterpretationMeta>> hints = this.routeHintsByRoute;
                    if (hints != null && hints.size() > 0) {
                        InterpretationHelper.updateVisibility(descriptor.route.points, location,
                                this.routeHintsByRoute.get(descriptor.getRouteId()));
                    }
                }
            }
        }
    }

    /**
     * Creates the vehicle marker on the first call and only moves it afterwards. The icon is
     * locationIcon or the default location asset. Each new marker also gets a new
     * AutoCameraController bound to it and to pointTracker, replacing and destroying the previous
     * one. Rotation is applied in both paths when a marker exists.
     */
    private void addVehicleMarker(LatLng location, float rotation) {
        DidiMap map = this.map;
        if (map != null && location != null) {
            MapMarker marker = vehicleMarker;
            if (marker == null) {
                BitmapDescriptor2 icon = locationIcon;
                BitmapDescriptor2 markerIcon = icon == null
                        ? BitmapDescriptorFactory.fromBitmap(BitmapConverter.scale(AssetLoader.loadBitmap(
                        map.O1().getContext(), "navi_marker_location_new.png", false))) : icon;
                MarkerOptions options = new MarkerOptions().anchor(0.5F, 0.5F).icon(markerIcon).position(location)
                        .is3D(true).zIndex(601.0F).clockwise(false).keepOnTop(true);
                options.collisionEnabled(true);
                options.collisionPriority(501);
                options.setGlandTag(4);
                options.setGlandTagGroup(SCTXBubbleRelationship.getGlandTagGroup(4));
                boolean switchCollision;
                // infoWindowType 2, or 3 when collision info windows are enabled; switchCollision
                // is true only when both flags are on.
                if (infoWindowEnabled) {
                    options.infoWindowType(2);
                    if (collisionInfoWindowEnabled) {
                        options.infoWindowType(3);
                    }
                    switchCollision = collisionInfoWindowEnabled;
                } else {
                    switchCollision = false;
                }
                if ((vehicleMarker = this.map.m(options)) != null) {
                    String s = "" + vehicleMarker.toString();
                    HWLog.j("", "addVehicleMarker:" + vehicleMarker.toString());
                    vehicleMarker.updateDisplayMode(false, false);
                    vehicleMarker.setInfoWindowEnable(false);
                    MarkerInfoWindowOption option = new MarkerInfoWindowOption();
                    // Without the collision switch the plain info window gets the collision
                    // settings; with it, a separate collision info window is registered in the
                    // collision group below.
                    if (!switchCollision) {
                        option.infoWindowCollisionEnable = ApolloConfig.isInfoWindowCollisionEnabled();
                        option.collisionPriority = 501;
                        option.collisionGlandTag = 4;
                        option.collisionGlandTagGroup = SCTXBubbleRelationship.getGlandTagGroup(4);
                    }
                    option.infoWindowZindex = 100001;
                    vehicleMarker.setInfoWindowOption(option);
                    String s2 = "switch_collision = " + switchCollision;
                    if (switchCollision) {
                        CollisionInfoWindowOption collisionOption = new CollisionInfoWindowOption();
                        collisionOption.sideXOffsetRatio = 0.2F;
                        collisionOption.priority = 501;
                        collisionOption.type = 32768;
                        collisionOption.glandTag = 4;
                        collisionOption.glandTagGroup = SCTXBubbleRelationship.getGlandTagGroup(4);
                        // 0 allows TOP only. Values 1 to 6 pick an order of six gravities, each
                        // led by a different side (3 Left_Top, 1 Right_Top, 4 Right_BOTTOM, 6
                        // Left_BOTTOM, 2 TOP, 5 BOTTOM); any other non-zero value leaves the list
                        // empty and no gravity is added.
                        if (collisionDirection == 0) {
                            collisionOption.addViewGravity(CollisionInfoWindowOption.Gravity.TOP);
                        } else {
                            List<CollisionInfoWindowOption.Gravity> list = new ArrayList<>();
                            int direction = collisionDirection;
                            if (direction == 3) {
                                list.add(CollisionInfoWindowOption.Gravity.Left_Top);
                                list.add(CollisionInfoWindowOption.Gravity.TOP);
                                list.add(CollisionInfoWindowOption.Gravity.Right_Top);
                                list.add(CollisionInfoWindowOption.Gravity.Right_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Left_BOTTOM);
                            } else if (direction == 1) {
                                list.add(CollisionInfoWindowOption.Gravity.Right_Top);
                                list.add(CollisionInfoWindowOption.Gravity.TOP);
                                list.add(CollisionInfoWindowOption.Gravity.Left_Top);
                                list.add(CollisionInfoWindowOption.Gravity.Left_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Right_BOTTOM);
                            } else if (direction == 4) {
                                list.add(CollisionInfoWindowOption.Gravity.Right_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Left_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Left_Top);
                                list.add(CollisionInfoWindowOption.Gravity.TOP);
                                list.add(CollisionInfoWindowOption.Gravity.Right_Top);
                            } else if (direction == 6) {
                                list.add(CollisionInfoWindowOption.Gravity.Left_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Right_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Right_Top);
                                list.add(CollisionInfoWindowOption.Gravity.TOP);
                                list.add(CollisionInfoWindowOption.Gravity.Left_Top);
                            } else if (direction == 2) {
                                list.add(CollisionInfoWindowOption.Gravity.TOP);
                                list.add(CollisionInfoWindowOption.Gravity.Left_Top);
                                list.add(CollisionInfoWindowOption.Gravity.Right_Top);
                                list.add(CollisionInfoWindowOption.Gravity.Right_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Left_BOTTOM);
                            } else if (direction == 5) {
                                list.add(CollisionInfoWindowOption.Gravity.BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Right_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Left_BOTTOM);
                                list.add(CollisionInfoWindowOption.Gravity.Left_Top);
                                list.add(CollisionInfoWindowOption.Gravity.Right_Top);
                                list.add(CollisionInfoWindowOption.Gravity.TOP);
                            }
                            // Keeps the chosen order but drops gravities not in allowedGravities;
                            // if none remain, the window gets no gravity.
                            for (CollisionInfoWindowOption.Gravity gravity : list) {
                                if (allowedGravities.contains(gravity)) {
                                    collisionOption.addViewGravity(gravity);
                                }
                            }
                        }
                        getCollisionGroup().addCollisionInfowindow(vehicleMarker, collisionOption);
                    }
                } else {
                    HWLog.j("", "addVehicleMarker markerVehicle addMarker error, map.isDestroyed:" + this.map.k2());
                }
                AutoCameraController mover = vehicleMover;
                if (mover != null) {
                    mover.destroy();
                    vehicleMover = null;
                }
                (vehicleMover = new AutoCameraController(vehicleMarker, pointTracker)).setRotationEnabled(rotationEnabled);
            } else {
                // An existing marker is only repositioned; icon and collision settings are not
                // re-applied.
                marker.setPosition(location);
            }
            if (vehicleMarker != null) {
                updateVehicleRotation(rotation);
            }
        }
    }

    /**
     * Read only when a line is created, so existing lines keep their setting.
     */
    public synchronized void setRouteLineEnabled(boolean enabled) {
        routeLineEnabled = enabled;
    }

    /**
     * Null, (0, 0), a missing map or a missing projection all count as on screen. Otherwise the
     * projected point must have x in (left, width - right] and y in [top, height - bottom], from
     * getScreenPadding. Example: width 1080, height 1920 and padding {0, 0, 516, 216}; a point at
     * (500, 400) lies above 516 and is reported off screen.
     */
    public boolean isOutOfScreen(LatLng location) {
        if (location != null && (location.latitude != 0.0 || location.longitude != 0.0)) {
            DidiMap map = this.map;
            if (map != null) {
                ProjectionWrapper projection = map.W0();
                if (projection == null) {
                    return false;
                }
                Point point = projection.toScreenLocation(location);
                if (point != null) {
                    int[] padding = getScreenPadding();
                    if (padding != null && padding.length == 4) {
                        int x = point.x;
                        if (x > padding[0] && x <= this.map.O1().getWidth() - padding[1]) {
                            int y = point.y;
                            if (y >= padding[2] && y <= this.map.O1().getHeight() - padding[3]) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hands the events to the accident delegate and reruns bubble selection with reason 0; without
     * the delegate the events are dropped.
     */
    public void setTrafficEvents(List<TrafficEventRoutePoint> events) {
        AccidentDelegate delegate = trafficEventManager;
        if (delegate != null) {
            delegate.setEvents(events);
            showBubbleInRoute(null, 0);
        }
    }

    public void setUseLocalAssets(boolean useLocalAssets) {
        if (this.useLocalAssets == useLocalAssets) {
            return;
        }
        this.useLocalAssets = useLocalAssets;
    }

    /**
     * Visible means VISIBLE (0); a missing icon view counts as hidden, which makes
     * onTurnIconChanged reload the icon.
     */
    public boolean isTurnIconVisible() {
        ImageView view = turnIcon;
        boolean visible = false;
        if (view == null) {
            return false;
        }
        return view.getVisibility() == 0 ? true : visible;
    }

    /**
     * Also pushed to the current controller; turning rotation off resets the marker to angle 0 at
     * once.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
        AutoCameraController mover = vehicleMover;
        if (mover != null) {
            mover.setRotationEnabled(enabled);
        }
        if (!rotationEnabled) {
            MapMarker marker = vehicleMarker;
            if (marker != null) {
                marker.setRotateAngle(0.0F);
            }
        }
    }

    /**
     * Must be called on the main thread, which is checked. Only vehicle markers created afterwards
     * pick up the new direction.
     */
    public void setCollisionDirection(int direction) {
        MainThreadChecker.checkMainThread("nav_sdk");
        String s = "" + direction;
        collisionDirection = direction;
    }

    /**
     * Widens the builder with routes other than the selected one from two sources: the bound rect
     * of each other polyline (divided by 1E6, all-zero rects skipped) and, outside multi-route
     * mode, the points of each other descriptor through builder.d. Needs navigationEngine set.
     * Returns the same builder.
     */
    public LatLngBounds.a includeOtherRoutes(LatLngBounds.a builder) {
        List<MapPolyline> lines = this.routeLines;
        int i = 0;
        if (lines != null && lines.size() > 0) {
            for (int j = 0; j < this.routeLines.size(); j++) {
                MapPolyline line = this.routeLines.get(j);
                if (line != null && (routeLine == null || line.getRouteId() != routeLine.getRouteId())) {
                    Rect rect = line.getBoundRect();
                    if (rect != null && (rect.bottom != 0 || rect.top != 0 || rect.left != 0 || rect.right != 0)) {
                        LatLng southwest = new LatLng(rect.bottom * 1.0 / 1E06, rect.left * 1.0 / 1E06);
                        LatLng northeast = new LatLng(rect.top * 1.0 / 1E06, rect.right * 1.0 / 1E06);
                        builder.c(southwest);
                        builder.c(northeast);
                    }
                }
            }
        }
        if (!navigationEngine.isMultiRouteMode()) {
            List<NavigationPlanDescriptor> routes = navRoutes;
            if (routes != null && routes.size() > 0) {
                for (; i < navRoutes.size(); i++) {
                    NavigationPlanDescriptor descriptor = navRoutes.get(i);
                    // A descriptor is added when its id differs from the selected line's id, or no
                    // line is selected, and it has points.
                    if ((routeLine == null || descriptor == null
                            || !("" + routeLine.getRouteId()).equals(navRoutes.get(i).getRouteId()))
                            && descriptor != null && descriptor.getRoutePoints() != null
                            && descriptor.getRoutePoints().size() > 0) {
                        builder.d(descriptor.getRoutePoints());
                    }
                }
            }
        }
        return builder;
    }

    /**
     * Ignores null. Registers both listeners on the new engine; addToMap registers them again and
     * removeFromMap clears them.
     */
    public void setNavigationEngine(NavigationEngine engine) {
        if (engine == null) {
            return;
        }
        navigationEngine = engine;
        engine.setNaviEventListener(naviListener);
        navigationEngine.setNaviMapListener(mapListener);
    }

    /**
     * Adopts the given map, then creates or moves the vehicle marker; in naviMode 2
     * updateDisplayMode(false, true) follows each call.
     */
    public synchronized void updateVehicleLocation(DidiMap map, LatLng location, float rotation) {
        if (location != null && map != null) {
            this.map = map;
            addVehicleMarker(location, rotation);
            if (vehicleMarker != null && NaviConfig.naviMode == 2) {
                vehicleMarker.updateDisplayMode(false, true);
            }
            return;
        }
    }

    /**
     * Stored for later colour changes and applied to the current line's options right away.
     */
    public void setSelectedStyleEnabled(boolean enabled) {
        selectedStyleEnabled = enabled;
        MapPolyline line = this.routeLine;
        if (line != null) {
            PolylineOptions options = line.getOptions();
            if (options != null) {
                options.j(selectedStyleEnabled);
                this.routeLine.setPolylineOptions(options);
            }
        }
    }

    /**
     * Re-enables camera follow, repeats the first-frame behaviour by clearing the frame count and
     * locationReceived, rewinds the tracker's lastIndex to 0, and resets the controller onto the
     * engine route when one exists.
     */
    public void restartNavigation() {
        cameraFollowEnabled = true;
        locationUpdateCount = 0;
        locationReceived = false;
        RoutePointTracker tracker = pointTracker;
        if (tracker != null) {
            tracker.resetIndex();
        }
        AutoCameraController mover = vehicleMover;
        if (mover != null && navigationEngine.route != null) {
            mover.reset();
            vehicleMover.setRoute(navigationEngine.route);
        }
    }

    @NonNull
    public List<NavigationPlanDescriptor> getNavRoutes() {
        return navRoutes;
    }

    /**
     * Runs on the main thread, posting through uiHandler when called from another thread;
     * zoomToLeftRoute and zoomToNaviRoute use the same pattern.
     */
    public void zoomToLocation(List<LatLng> points, @Nullable DidiMap.a callback) {
        if (ThreadUtils.isMainThread()) {
            doZoomToLocation(points, callback);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    NaviRouteOverlay.this.doZoomToLocation(points, callback);
                }
            });
        }
    }

    /**
     * Stops the route animator and resets the controller, clears route descriptors, attach points
     * and traffic event data, removes and destroys both bubble delegates' state, removes the
     * collision group and calls o() on the avoid-inter delegate. Polylines, markers and panel
     * views stay; removeFromMap or clearRoutes remove those.
     */
    public void stopNavigation() {
        RouteAnimator animator = this.routeAnimator;
        if (animator != null) {
            animator.stop();
        }
        locationReceived = false;
        AutoCameraController mover = vehicleMover;
        if (mover != null) {
            mover.reset();
        }
        if (FAST_ERASE_ENABLED) {
            RoutePointTracker tracker = pointTracker;
            if (tracker != null) {
                // Queued erase messages are dropped and both indices zeroed; with maxIndex at 0,
                // handleMessage also ignores any later message with a positive start until a new
                // index arrives.
                tracker.handler.removeCallbacksAndMessages(null);
                pointTracker.lastIndex = 0;
                pointTracker.maxIndex = 0;
            }
        }
        InterpretationHelper.clear();
        navRoutes.clear();
        attachPointsByRoute.clear();
        DidiMap map = this.map;
        if (map != null) {
            map.clearTrafficEventData();
        }
        AccidentDelegate accidentDelegate = trafficEventManager;
        if (accidentDelegate != null) {
            accidentDelegate.removeBubble();
            trafficEventManager.destroy();
        }
        AliveJamDelegate jamDelegate = routeBubbleManager;
        if (jamDelegate != null) {
            jamDelegate.removeBubble();
            routeBubbleManager.destroy();
        }
        CollisionGroup group = collisionGroup;
        if (group != null) {
            group.remove();
            collisionGroup = null;
        }
        RouteAvoidInterInfoDelegate delegate = avoidInterDelegate;
        if (delegate != null) {
            delegate.o();
        }
    }

    /**
     * Returns an empty list, not null, for null or empty input. Each non-null section keeps its
     * start, end and colour; roadName bytes are decoded as UTF-8, and a decode failure leaves the
     * name unset but still adds the section. selected chooses j(0), otherwise j(1).
     */
    public List<PolylineOptions.d_2> buildRouteNameSections(List<RouteSectionWithName> sections, boolean selected) {
        List<PolylineOptions.d_2> result = new ArrayList<>();
        if (sections != null && !sections.isEmpty()) {
            for (RouteSectionWithName name : sections) {
                if (name != null) {
                    PolylineOptions.d_2 section = new PolylineOptions.d_2();
                    section.i(name.startNum);
                    section.g(name.endNum);
                    section.f(name.color);
                    try {
                        section.h(new String(name.roadName, "utf-8"));
                    } catch (Exception e) {}
                    if (selected) {
                        section.j(0);
                    } else {
                        section.j(1);
                    }
                    result.add(section);
                }
            }
        }
        return result;
    }

    /**
     * Tears down all route drawing while keeping navRoutes and attach points. Bubbles, which also
     * hold traffic lights, go first, so when cancelAnimators runs, the cancel callbacks'
     * setRouteBubblesVisible finds nothing; the animators are still cancelled before the lines are
     * removed, so their callbacks touch lines that exist. The selected line is removed only when
     * an engine is set, and each remaining line loses its hints before it is removed.
     */
    public void clearRoutes() {
        DidiMap map = this.map;
        if (map != null) {
            map.clearRouteNameSegments();
        }
        if (!routeBubbles.isEmpty()) {
            Iterator<Map.Entry<String, CollisionMarker>> iterator = routeBubbles.entrySet().iterator();
            while (iterator.hasNext()) {
                iterator.next().getValue().remove();
                iterator.remove();
            }
        }
        cancelAnimators();
        NavigationEngine engine = navigationEngine;
        if (engine != null) {
            engine.setSelectedRoute(null, false);
            MapPolyline line = this.routeLine;
            if (line != null) {
                line.remove();
                this.routeLine = null;
            }
        }
        List<MapPolyline> lines = this.routeLines;
        if (lines != null) {
            lines.remove(this.routeLine);
            if (this.routeLines.size() > 0) {
                Iterator<MapPolyline> iterator = this.routeLines.iterator();
                while (iterator.hasNext()) {
                    MapPolyline line = iterator.next();
                    if (line != null) {
                        removeRouteHints(String.valueOf(line.getRouteId()));
                        line.remove();
                        iterator.remove();
                    }
                }
            }
            this.routeLines.clear();
        }
        Map<String, List<InterpretationMeta>> hints = this.routeHintsByRoute;
        if (hints != null) {
            hints.clear();
        }
    }

    /**
     * Builds the panel views, converts the line offset once, draws the selected line with an erase
     * reset, then places start and end markers: created once when enabled, repositioned on later
     * calls. The controller is given the route, and unless keepPanel is set the road name text is
     * replaced and the turn views hidden. drawRouteLine runs before the route null check and
     * returns false itself when there is no route.
     */
    public void populate(Context context, boolean keepPanel) {
        initOverlayViews(context);
        if (map == null) {
            HWLog.j("", "populate map == null");
            return;
        }
        if (lineOffsetPx == 0) {
            lineOffsetPx = AssetLoader.dip2px(context, lineOffsetDp);
        }
        drawRouteLine(true);
        RouteResult route = navigationEngine.route;
        if (route == null) {
            HWLog.j("", "populate naviRout == null");
            return;
        }
        if (startMarker == null) {
            if (startEndMarkersEnabled) {
                Bitmap bitmap = BitmapConverter.scale(AssetLoader.loadBitmap(context, "line_strat_point.png", useLocalAssets));
                LatLng point = new LatLng(route.getStartPoint().point);
                MapMarker marker = map.m(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(point)
                        .anchor(0.5F, 0.5F));
                startMarker = marker;
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.j("", "populate markerStart addMarker error, map.isDestroyed:" + map.k2());
                }
            }
        } else {
            LatLng point = new LatLng(route.getStartPoint().point);
            startMarker.setPosition(point);
        }
        if (endMarker == null) {
            if (startEndMarkersEnabled) {
                Bitmap bitmap = BitmapConverter.scale(AssetLoader.loadBitmap(context, "line_end_point.png", useLocalAssets));
                LatLng point = new LatLng(route.getEndPoint().point);
                MapMarker marker = map.m(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(point)
                        .anchor(0.5F, 0.5F));
                endMarker = marker;
                if (marker != null) {
                    marker.setInfoWindowEnable(false);
                } else {
                    HWLog.j("", "populate markerEnd addMarker error, map.isDestroyed:" + map.k2());
                }
            }
        } else {
            LatLng point = new LatLng(route.getEndPoint().point);
            endMarker.setPosition(point);
        }
        AutoCameraController mover = vehicleMover;
        if (mover != null) {
            mover.setRoute(route);
        }
        if (!keepPanel && roadNameText != null) {
            String s = "" + route.remainDistance + "" + route.remainTime + "";
            roadNameText.setText(s);
        }
        if (!keepPanel) {
            setTurnViewsVisible(false);
        }
    }

    /**
     * A null or empty list is ignored and the previous set kept; otherwise the set is replaced.
     * Only vehicle markers created later are affected.
     */
    public void setAllowedGravities(List<CollisionInfoWindowOption.Gravity> gravities) {
        if (gravities != null && !gravities.isEmpty()) {
            allowedGravities.clear();
            for (CollisionInfoWindowOption.Gravity gravity : gravities) {
                allowedGravities.add(gravity);
            }
        }
    }

    /**
     * Smooth movement needs rotation enabled, naviMode 2 and smoothMoveEnabled; the SmoothMover is
     * created once with the first call's duration, and later durations are not applied. Otherwise
     * the marker jumps and is rotated. Any exception is swallowed.
     */
    public void moveVehicle(LatLng location, float rotation, int duration) {
        if (location != null && map != null) {
            MapMarker marker = vehicleMarker;
            if (marker != null) {
                try {
                    if (rotationEnabled && NaviConfig.naviMode == 2 && smoothMoveEnabled) {
                        if (markerSmoother == null) {
                            (markerSmoother = new SmoothMover(marker)).setDuration(duration);
                        }
                        if (markerSmoother != null) {
                            markerSmoother.moveTo(location, !rotationEnabled ? 0.0F : rotation);
                        }
                    } else {
                        vehicleMarker.setPosition(location);
                        updateVehicleRotation(rotation);
                    }
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Removes each hint's marker and nulls it but keeps the entries; addToMap and removeFromMap
     * clear the list right after calling this. Failures are reported, not thrown.
     */
    public void removeHintMarkers() {
        try {
            if (hintMarkers != null && hintMarkers.size() > 0) {
                for (int i = 0; i < hintMarkers.size(); i++) {
                    if (hintMarkers.get(i) != null && hintMarkers.get(i).getMarker() != null) {
                        hintMarkers.get(i).remove();
                        hintMarkers.get(i).setMarker(null);
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * Trace from 3: the next frame counts to 2, saves smoothMoveEnabled and turns it off; the
     * frame after counts to 1 and restores it; the third reaches 0 and changes nothing. So one
     * frame is handled without smooth movement.
     */
    public void resetSuspendFrames() {
        suspendFrameCount = 3;
    }

    /**
     * Removes only the selected line and the info and panel views; the enlarged map view and
     * markers stay.
     */
    public void removeFromMapView(MapView view) {
        MapPolyline line = this.routeLine;
        if (line != null) {
            line.remove();
            this.routeLine = null;
        }
        LinearLayout layout = infoLayout;
        if (layout != null && view != null && view != null && view.indexOfChild(layout) >= 0) {
            view.removeView(infoLayout);
        }
        TouchInterceptLayout panel = panelLayout;
        if (panel != null && view != null && view.indexOfChild(panel) >= 0) {
            view.removeView(panelLayout);
        }
    }

    /**
     * No location is given, so no attach points are recomputed and new lines start from stored
     * ones.
     */
    public void chooseRoute(String routeId) {
        chooseMultiRoute(routeId, null, false);
    }

    public void updateAvoidInterInfo(long routeId, int index, boolean visible) {
        RouteAvoidInterInfoDelegate delegate = avoidInterDelegate;
        if (delegate != null) {
            delegate.y(routeId, index, visible);
        }
    }

    public void chooseRoute(String routeId, GpsLocation location, boolean animate) {
        chooseMultiRoute(routeId, location, animate);
    }

    public void updateRouteBubble(String routeId, List<AnchorBitmapDescriptor> icons) {
        updateRouteBubble(routeId, icons, null, null);
    }

    /**
     * Needs the engine route; returns while map.j1() is below 15 and shows the hints with
     * InterpretationHelper.show otherwise.
     */
    public void showHintMarkers() {
        if (navigationEngine.route == null) {
            return;
        }
        DidiMap map = this.map;
        if (map != null && map.j1() < 15) {
            return;
        }
        List<InterpretationMeta> hints = this.hintMarkers;
        if (hints != null && hints.size() > 0) {
            InterpretationHelper.show(this.map, hints, 0);
        }
    }

    /**
     * Builds a section from the id (Long.parseLong throws NumberFormatException for a non-numeric
     * id) and the optional start and end arrays; sectionCount follows the length of startNums. An
     * existing bubble takes the section and any icons; otherwise addPolylineBubble is tried, which
     * returns without adding when icons is null, so the int-array overload cannot create a bubble.
     */
    public void updateRouteBubble(String routeId, @Nullable List<AnchorBitmapDescriptor> icons, @Nullable int[] startNums,
            @Nullable int[] endNums) {
        CollisionMarkerOption.Section section = new CollisionMarkerOption.Section();
        section.routeID = Long.parseLong(routeId);
        if (startNums != null) {
            section.startNums = startNums;
            section.sectionCount = startNums.length;
        }
        if (endNums != null) {
            section.endNums = endNums;
        }
        CollisionMarker marker = routeBubbles.get(routeId);
        if (marker != null) {
            marker.setSection(section);
            if (icons != null) {
                marker.setAnchorBitmap(icons);
            }
        } else {
            HWLog.j("updateRouteBubble", "no such bubble and add one. routeId = " + routeId);
            addPolylineBubble(routeId, section, icons);
        }
    }

    /**
     * Refuses the whole call when the list includes the route being navigated. Descriptors are
     * removed from navRoutes in every mode, but polylines, their hints and bubbles only in
     * multi-route mode; a removed line that was routeLine also nulls that field.
     */
    public void removeRoutes(List<String> routeIds) {
        if (routeIds != null && routeIds.size() > 0) {
            RouteResult current = navigationEngine.getNavigatingRoute();
            if (current != null && routeIds.contains(current.getRouteId())) {
                HWLog.j("", "error to clear cur navRoute");
                return;
            }
            List<NavigationPlanDescriptor> routes = navRoutes;
            if (routes != null && routes.size() > 0) {
                Iterator<NavigationPlanDescriptor> iterator = navRoutes.iterator();
                while (iterator.hasNext()) {
                    NavigationPlanDescriptor descriptor = iterator.next();
                    if (descriptor != null && routeIds.contains(descriptor.getRouteId())) {
                        iterator.remove();
                    }
                }
            }
            if (navigationEngine.isMultiRouteMode()) {
                List<MapPolyline> lines = this.routeLines;
                if (lines != null && lines.size() > 0) {
                    Iterator<MapPolyline> iterator = this.routeLines.iterator();
                    while (iterator.hasNext()) {
                        MapPolyline line = iterator.next();
                        if (line != null && routeIds.contains(String.valueOf(line.getRouteId()))) {
                            removeRouteHints(String.valueOf(line.getRouteId()));
                            line.remove();
                            iterator.remove();
                            removeRouteBubble(String.valueOf(line.getRouteId()));
                            if (routeLine == line) {
                                HWLog.j("", "delete polylineRoute");
                                routeLine = null;
                            }
                        }
                    }
                }
            }
        }
    }

    public void updateRouteBubble(String routeId, int[] startNums, int[] endNums) {
        updateRouteBubble(routeId, null, startNums, endNums);
    }

    /**
     * Detaches both listeners first, even when no map is set, so the engine stops calling in. Then
     * removes camera, temporary, hint, compass, start, end, vehicle and lane markers, the circle,
     * the controller, the selected line, the panel (resetting the compass padding) and the
     * enlarged view, and finishes with clearRoutes and the traffic lights. The info box is not
     * removed here.
     */
    public synchronized void removeFromMap() {
        if (navigationEngine != null) {
            navigationEngine.setNaviEventListener(null);
            navigationEngine.setNaviMapListener(null);
        }
        if (map == null) {
            return;
        }
        if (cameraMarkers != null) {
            int size = cameraMarkers.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    cameraMarkers.get(i).remove();
                }
                cameraMarkers.clear();
            }
        }
        removeTempMarkers();
        removeHintMarkers();
        hintMarkers.clear();
        removeRouteCircle();
        if (compassMarker != null) {
            compassMarker.remove();
            compassMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        // The smoother is bound to the vehicle marker removed below, so it is dropped and rebuilt
        // on the next smooth move.
        markerSmoother = null;
        if (vehicleMover != null) {
            vehicleMover.destroy();
            vehicleMover = null;
        }
        if (vehicleMarker != null) {
            vehicleMarker.remove();
            vehicleMarker = null;
        }
        if (laneMarker != null) {
            laneMarker.remove();
            laneMarker = null;
        }
        if (map != null) {
            map.clearRouteNameSegments();
        }
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        if (panelLayout != null && map != null && map.O1() != null && map.O1().indexOfChild(panelLayout) >= 0) {
            map.O1().removeView(panelLayout);
            map.setCompassExtraPadding(0);
        }
        if (enlargedMapView != null && map != null && map.O1() != null && map.O1().indexOfChild(enlargedMapView) >= 0) {
            map.O1().removeView(enlargedMapView);
        }
        clearRoutes();
        clearTrafficLights("");
    }

    public synchronized void clearRouteLine() {
        if (map != null) {
            map.clearRouteNameSegments();
        }
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
    }

    /**
     * Copies the descriptor's points into its section before adding, so addPolylineBubble need not
     * look them up.
     */
    public void addRouteBubble(NavigationPlanDescriptor descriptor) {
        if (descriptor != null) {
            CollisionMarkerOption.Section section = descriptor.route.section;
            if (section != null) {
                section.routePoints = descriptor.getRoutePoints();
            }
            String routeId = descriptor.getRouteId();
            RouteResult route = descriptor.route;
            addPolylineBubble(routeId, route.section, route.bubbleIcons);
        }
    }

    /**
     * Removes the bubble from the map and its entry; an unknown id does nothing.
     */
    public void removeRouteBubble(String routeId) {
        if (!routeBubbles.isEmpty()) {
            CollisionMarker marker = routeBubbles.get(routeId);
            if (marker != null) {
                marker.remove();
                routeBubbles.remove(routeId);
            }
        }
    }

    /**
     * Swaps the live marker's icon on the first call only. locationIcon itself is not changed, so
     * a marker created later still uses locationIcon or the default asset.
     */
    public void setLocationIcon(BitmapDescriptor2 icon) {
        if (locationIconChanged) {
            return;
        }
        MapMarker marker = vehicleMarker;
        if (marker != null) {
            MarkerOptions options = marker.getOptions().icon(icon);
            vehicleMarker.setMarkerOptions(options);
        }
        locationIconChanged = true;
    }

    /**
     * Creates the light overlay on first use. A light without a resource URL is ignored; updateRes
     * refreshes the route's resource and addMarker adds or updates the light's marker.
     */
    public void updateTrafficLight(@NonNull TrafficLightInfo info, TrafficLightUpdate update) {
        if (map == null) {
            HWLog.j("RouteTrafficLight", "map error or map.isDestroyed");
            return;
        }
        if (trafficLightManager == null) {
            trafficLightManager = new TrafficLightOverlay(map);
        }
        if (TextUtils.isEmpty(info.getResUrl())) {
            HWLog.j("RouteTrafficLight", "traffic res invalid");
            return;
        }
        if (update.updateRes) {
            trafficLightManager.updateRes(info.getRouteId(), info.getResUrl());
        }
        if (update.addMarker) {
            addOrUpdateTrafficLight(info);
        }
    }

    /**
     * Acts only after setLocationIcon; loads the default location asset with the local-assets flag
     * false and clears the flag so setLocationIcon works again.
     */
    public void restoreLocationIcon() {
        if (!locationIconChanged) {
            return;
        }
        BitmapDescriptor2 icon = BitmapDescriptorFactory.fromBitmap(BitmapConverter.scale(AssetLoader.loadBitmap(
                map.O1().getContext(), "navi_marker_location_new.png", false)));
        MapMarker marker = vehicleMarker;
        if (marker != null) {
            MarkerOptions options = marker.getOptions().icon(icon);
            vehicleMarker.setMarkerOptions(options);
        }
        locationIconChanged = false;
    }

    public void zoomToLeftRoute(List<LatLng> points) {
        zoomToLeftRoute(points, false, null, null);
    }

    public boolean hasHintMarkers() {
        List<InterpretationMeta> hints = this.hintMarkers;
        return hints != null && !hints.isEmpty();
    }

    /**
     * Only for the engine's current route id: drops the circle cut and redraws without resetting
     * the erase. Returns false for any other id or when there is no engine.
     */
    public boolean resetCircleIndex(String routeId) {
        NavigationEngine engine = navigationEngine;
        if (engine != null) {
            RouteResult route = engine.route;
            if (route != null && routeId.equals(route.getRouteId())) {
                this.circleIndex = -1;
                drawRouteLine(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Fits the camera to the whole route plus the vehicle (unless at (0, 0)), the circle corners
     * and the other routes. Returns without moving when disabled, or when the route, map or points
     * are missing. The camera move runs on the main thread.
     */
    public void zoomToNaviRoute() {
        HWLog.j("", "Poverlay zoomToNaviRoute");
        if (!zoomToRouteEnabled) {
            return;
        }
        RouteResult route = navigationEngine.route;
        if (route == null) {
            return;
        }
        if (map == null) {
            return;
        }
        ArrayList<LatLng> points = route.points;
        if (points == null) {
            return;
        }
        int size = points.size();
        if (size <= 0) {
            return;
        }
        LatLngBounds.a builder = new LatLngBounds.a();
        for (int i = 0; i < size; i++) {
            LatLng point = points.get(i);
            if (point != null) {
                builder.c(new LatLng(point));
            }
        }
        LatLng location = getVehiclePosition();
        if (location != null && (location.latitude != 0.0 || location.longitude != 0.0)) {
            builder.c(location);
        }
        MapCircle circle = routeCircle;
        if (circle != null && circle.getBounds() != null) {
            builder.c(routeCircle.getBounds().southwest);
            builder.c(routeCircle.getBounds().northeast);
        }
        includeOtherRoutes(builder);
        LatLngBounds bounds = builder.b();
        if (ThreadUtils.isMainThread()) {
            animateCameraWithMargin(bounds, null);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    NaviRouteOverlay.this.animateCameraWithMargin(bounds, null);
                }
            });
        }
    }

    public void setSkewEnabled(boolean skewEnabled) {
        this.skewEnabled = skewEnabled;
    }

    public void setInfoWindowEnabled(boolean enabled) {
        infoWindowEnabled = enabled;
    }

    public void setCameraFollowEnabled(boolean cameraFollowEnabled) {
        this.cameraFollowEnabled = cameraFollowEnabled;
    }

    /**
     * Needs the map, a section and icons. The section gets the numeric route id, and missing
     * points are filled from the matching descriptor in navRoutes; a section failing check() is
     * logged and dropped. The bubble is a collision overlay with type 32, priority 400, z-index
     * 797 and gland tag 64, stored in routeBubbles under the route id.
     */
    public void addPolylineBubble(String routeId, CollisionMarkerOption.Section section, List<AnchorBitmapDescriptor> icons) {
        if (map == null) {
            return;
        }
        if (section != null && icons != null) {
            section.routeID = GeoUtils.parseLong(routeId);
            List<LatLng> routePoints = section.routePoints;
            if (routePoints == null || routePoints.isEmpty()) {
                NavigationPlanDescriptor found = null;
                for (NavigationPlanDescriptor descriptor : navRoutes) {
                    if (descriptor != null && descriptor.getRouteId().equals(routeId)) {
                        found = descriptor;
                        break;
                    }
                }
                if (found != null) {
                    section.routePoints = found.getRoutePoints();
                }
            }
            if (!section.check()) {
                HWLog.j("addPolylineBubble", "invalid section = " + section);
                return;
            }
            CollisionMarkerOption option = new CollisionMarkerOption(section).setType(32).setPriority(400);
            option.zIndex(797.0F);
            option.setGlandTag(64);
            option.setGlandTagGroup(SCTXBubbleRelationship.getGlandTagGroup(64));
            for (AnchorBitmapDescriptor descriptor : icons) {
                option.addAnchorBitmap(descriptor);
            }
            CollisionMarker bubble = getCollisionGroup().addCollisionOverlay(option);
            routeBubbles.put(routeId, bubble);
            // A click is consumed only when bubbleClickListener is set; it receives the route id
            // and this bubble.
            bubble.setOnClickListener(new DidiMap.f_2() {
                @Override
                public boolean onMarkerClick(CollisionMarker marker) {
                    if (bubbleClickListener != null) {
                        bubbleClickListener.onClick(routeId, bubble);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean a(CollisionMarker marker, float x, float y) {
                    return false;
                }
            });
        }
    }

    /**
     * Forwards to the jam delegate and reruns bubble selection with reason 1.
     */
    public void setBlockBubbles(Map<String, List<ClickBlockBubbleParam>> bubbles) {
        AliveJamDelegate delegate = routeBubbleManager;
        if (delegate != null) {
            delegate.setBubbles(bubbles);
            showBubbleInRoute(null, 1);
        }
    }

    /**
     * Updates the current controller and the shared static level used by RouteAnimator frames.
     */
    public void setRenderLevel(int level) {
        AutoCameraController mover = vehicleMover;
        if (mover != null) {
            mover.setRenderLevel(level);
        }
        NaviRouteOverlay.renderLevel = level;
    }

    public void setSmoothMoveEnabled(boolean smoothMoveEnabled) {
        this.smoothMoveEnabled = smoothMoveEnabled;
    }

    /**
     * Maps a turn code to an asset file name ending in .png; codes matched by no branch build the
     * name from String.valueOf(icon).
     */
    public String getTurnIconName(int icon) {
        String s;
        if (icon != 1) {
            if (icon != 2) {
                if (icon != 3) {
                    if (icon != 4) {
                        if (icon != 6) {
                            if (icon != 7) {
                                if (icon != 8) {
                                    if (icon != 30) {
                                        if (icon != 31) {
                                            if (icon != 40) {
                                                if (icon != 41) {
                                                    switch (icon) {
                                                        case 10:
                                                            s = "";
                                                            break;
                                                        case 11:
                                                            s = "";
                                                            break;
                                                        case 12:
                                                            s = "";
                                                            break;
                                                        case 13:
                                                            s = "";
                                                            break;
                                                        case 14:
                                                            s = "";
                                                            break;
                                                        case 15:
                                                            s = "";
                                                            break;
                                                        default:
                                                            switch (icon) {
                                                                case 20:
                                                                    s = "";
                                                                    break;
                                                                case 21:
                                                                    s = "";
                                                                    break;
                                                                case 22:
                                                                    s = "";
                                                                    break;
                                                                case 23:
                                                                    s = "";
                                                                    break;
                                                                case 24:
                                                                    s = "";
                                                                    break;
                                                                case 25:
                                                                    s = "";
                                                                    break;
                                                                default:
                                                                    switch (icon) {
                                                                        case 51:
                                                                            s = "";
                                                                            break;
                                                                        case 52:
                                                                            s = "";
                                                                            break;
                                                                        case 53:
                                                                            s = "";
                                                                            break;
                                                                        case 54:
                                                                            s = "";
                                                                            break;
                                                                        case 55:
                                                                            s = "";
                                                                            break;
                                                                        case 56:
                                                                            s = "";
                                                                            break;
                                                                        case 57:
                                                                            s = "";
                                                                            break;
                                                                        case 58:
                                                                            s = "";
                                                                            break;
                                                                        case 59:
                                                                            s = "";
                                                                            break;
                                                                        case 60:
                                                                        case 61:
                                                                        case 62:
                                                                            s = "";
                                                                            break;
                                                                        case 63:
                                                                            s = "";
                                                                            break;
                                                                        default:
                                                                            s = "" + String.valueOf(icon);
                                                                            break;
                                                                    }
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                } else {
                                                    s = "";
                                                }
                                            } else {
                                                s = "";
                                            }
                                        } else {
                                            s = "";
                                        }
                                    } else {
                                        s = "";
                                    }
                                } else {
                                    s = "";
                                }
                            } else {
                                s = "";
                            }
                        } else {
                            s = "";
                        }
                    } else {
                        s = "";
                    }
                } else {
                    s = "";
                }
            } else {
                s = "";
            }
        } else {
            s = "";
        }
        return s + ".png";
    }

    /**
     * Projects both points to screen and tests the slope of target relative to location against a
     * limit of (location y minus panel height) over half the view width. Example: width 1080 gives
     * 540; location y 1500 and panel 300 give a limit of 2.22; a target offset of dx 100, dy -300
     * has slope 3, so it returns true. A zero dx or zero half width is treated as 1.
     */
    public boolean needsLevelAdjust(LatLng location, LatLng target) {
        if (location != null && target != null) {
            DidiMap map = this.map;
            if (map != null) {
                // No projection means no adjustment.
                if (map.W0() == null) {
                    return false;
                }
                Point point = ((DidiMapExt) this.map).toScreenLocation(location);
                Point targetPoint = ((DidiMapExt) this.map).toScreenLocation(target);
                if (point != null && targetPoint != null) {
                    targetPoint.x -= point.x;
                    targetPoint.y -= point.y;
                    double halfWidth = this.map.O1().getWidth() / 2;
                    double limit = (point.y - panelHeight) / (halfWidth <= 0.0 ? 1.0 : halfWidth);
                    double dx = targetPoint.x;
                    double divisor = dx != 0.0 ? dx : 1.0;
                    if (Math.abs(targetPoint.y / divisor) > limit) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Read only when a vehicle marker is created.
     */
    public void setVehicleIcon(BitmapDescriptor2 icon) {
        locationIcon = icon;
    }

    /**
     * Requires hint ids and points of equal size. Hints are created for the line's route, sorted,
     * stored under its id, replacing any earlier list, and added to the map at level 1 for the
     * selected line and 2 for others.
     */
    public void addRouteHints(List<LatLng> points, List<LatLng> hintPoints, ArrayList<Long> hintIds, MapPolyline line) {
        if (line != null && points != null && hintPoints != null && hintIds != null && hintIds.size() == hintPoints.size()) {
            List<InterpretationMeta> hints = InterpretationHelper.create(String.valueOf(line.getRouteId()), points, hintPoints);
            Collections.sort(hints);
            this.routeHintsByRoute.put(String.valueOf(line.getRouteId()), hints);
            if (line != null) {
                int level = routeLine != null && line.getRouteId() == routeLine.getRouteId() ? 1 : 2;
                InterpretationHelper.addToMap(map, hints, hintIds, navigationEngine.getHintConfig(), level);
            }
        }
    }

    public void setAvoidInterRoutes(List<RouteInfo> routes) {
        RouteAvoidInterInfoDelegate delegate = avoidInterDelegate;
        if (delegate != null) {
            delegate.u(routes);
        }
    }

    public void zoomToLeftRoute(List<LatLng> points, boolean useCached, List<MapElement> elements,
            @Nullable DidiMap.a callback) {
        if (ThreadUtils.isMainThread()) {
            doZoomToLeftRoute(points, useCached, elements, callback);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    NaviRouteOverlay.this.doZoomToLeftRoute(points, useCached, elements, callback);
                }
            });
        }
    }

    public void setHeadingUpEnabled(boolean headingUpEnabled) {
        this.headingUpEnabled = headingUpEnabled;
    }

    /**
     * Removes each hint's marker and empties the list, but the route id stays in routeHintsByRoute
     * with an empty list.
     */
    public synchronized void removeRouteHints(String routeId) {
        List<InterpretationMeta> hints = routeHintsByRoute.get(routeId);
        if (hints != null && hints.size() > 0) {
            for (InterpretationMeta hint : hints) {
                hint.remove();
                hint.setMarker(null);
            }
            hints.clear();
        }
    }

    public void setMap(DidiMap map) {
        this.map = map;
    }

    /**
     * Removes camera markers before checking the map, so they go even on a null call. Delegates
     * are created once per overlay, the bubble ones only when enabled. With an engine route,
     * listeners are registered, circleIndex copied from the route, temporary markers and the old
     * line removed, and hints rebuilt. Without an engine route, levelCalculationEnabled stays
     * unchanged.
     */
    public synchronized void addToMap(DidiMap map, boolean keepPanel) {
        HWLog.j("", "addToMap start");
        if (cameraMarkers != null) {
            int size = cameraMarkers.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    cameraMarkers.get(i).remove();
                }
                cameraMarkers.clear();
            }
        }
        if (map == null) {
            HWLog.j("", "addToMap mapv == null");
            return;
        }
        this.map = map;
        FrameLayout layout = map.O1();
        if (layout != null) {
            if (trafficEventManager == null && AccidentDelegate.enabled) {
                trafficEventManager = new AccidentDelegate(this.map, layout.getContext());
            }
            if (routeBubbleManager == null && AliveJamDelegate.enabled) {
                routeBubbleManager = new AliveJamDelegate(this.map, layout.getContext());
            }
            if (avoidInterDelegate == null) {
                avoidInterDelegate = new RouteAvoidInterInfoDelegate(this, this.map, layout.getContext());
            }
        }
        if (navigationEngine != null && navigationEngine.route != null) {
            navigationEngine.setNaviEventListener(naviListener);
            navigationEngine.setNaviMapListener(mapListener);
            circleIndex = navigationEngine.route.circleIndex;
            removeTempMarkers();
            // Removing the line first matters: drawRouteLine creates a polyline only when
            // routeLine is null and would otherwise update the old one.
            removeRouteLine();
            populate(this.map.O1().getContext(), keepPanel);
            removeHintMarkers();
            hintMarkers.clear();
            if (navigationEngine.route.hasHints) {
                List<LatLng> hintPoints = navigationEngine.route.hintPoints;
                if (hintPoints != null && hintPoints.size() > 0) {
                    Collections.sort(hintMarkers = InterpretationHelper.createHints(navigationEngine.route.points, hintPoints));
                    showHintMarkers();
                }
            }
            levelCalculationEnabled = true;
            HWLog.j("", "addToMap end");
            return;
        }
    }

    public void setPendingLocation(GpsLocation location) {
        pendingRouteSelection = location;
    }

    /**
     * Stored for lines created later and applied to the selected line now; other lines in
     * routeLines keep their setting.
     */
    public void setEraseEnabled(boolean enabled) {
        eraseEnabled = enabled;
        if (routeLine != null) {
            HWLog.j("", "set erase " + enabled);
            try {
                routeLine.setEraseEnabled(enabled);
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }
    }

    public MapMarker getVehicleMarker() {
        return vehicleMarker;
    }

    public void setStartEndMarkersEnabled(boolean startEndMarkersEnabled) {
        this.startEndMarkersEnabled = startEndMarkersEnabled;
    }

    /**
     * Screen positions of the vehicle then the erase point, 0 to 2 entries. The vehicle position
     * is multiplied by 1E6 and truncated to int: latitude 39.9123456 becomes 39912345.
     */
    public List<DoublePoint> getVehicleAndErasePoints() {
        List<DoublePoint> points = new ArrayList<>(2);
        DidiMap map = this.map;
        MapMarker marker = vehicleMarker;
        MapPolyline line = this.routeLine;
        if (map != null && marker != null && line != null) {
            LatLng position = marker.getPosition();
            if (position != null) {
                points.add(map.toScreentLocation(new GeoPoint((int) (position.latitude * 1E06),
                        (int) (position.longitude * 1E06))));
            }
            GeoPoint point = line.getErasePoint();
            if (point != null) {
                points.add(map.toScreentLocation(point));
            }
        }
        return points;
    }

    public void setBubbleClickListener(BubbleClickListener listener) {
        bubbleClickListener = listener;
    }

    /**
     * Null when no vehicle marker exists; the bounds and zoom helpers then leave the vehicle out.
     */
    public LatLng getVehiclePosition() {
        MapMarker marker = vehicleMarker;
        if (marker == null) {
            return null;
        }
        return marker.getPosition();
    }

    /**
     * Resets the route set: the selected route goes first, then each other route whose id differs.
     * The arguments are cast to NavigationPlanDescriptor, so other RouteInfo types throw
     * ClassCastException. Attach points are cleared, and the jam delegate gets each route's block
     * bubbles keyed by id.
     */
    public void setRoutes(RouteInfo selected, List<RouteInfo> others) {
        List<NavigationPlanDescriptor> routes = navRoutes;
        if (routes != null && routes.size() > 0) {
            navRoutes.clear();
        }
        attachPointsByRoute.clear();
        NavigationPlanDescriptor selectedRoute = (NavigationPlanDescriptor) selected;
        navRoutes.add(selectedRoute);
        if (others != null && others.size() > 0) {
            for (int i = 0; i < others.size(); i++) {
                NavigationPlanDescriptor route = (NavigationPlanDescriptor) others.get(i);
                if (!route.getRouteId().equals(selectedRoute.getRouteId())) {
                    navRoutes.add(route);
                }
            }
        }
        if (routeBubbleManager != null) {
            Map<String, List<ClickBlockBubbleParam>> bubbles = new HashMap<>();
            for (NavigationPlanDescriptor route : navRoutes) {
                bubbles.put(route.getRouteId(), route.getBlockBubbles());
            }
            setBlockBubbles(bubbles);
        }
    }

    /**
     * Clears every light in the overlay but removes only the given id from routeBubbles.
     */
    public void clearTrafficLights(String id) {
        TrafficLightOverlay overlay = trafficLightManager;
        if (overlay != null) {
            overlay.clear();
        }
        routeBubbles.remove(id);
    }

    public void setPolylineClickListener(DidiMap.p_2 listener) {
        this.polylineClickListener = listener;
    }

    public boolean isHeadingUpEnabled() {
        return headingUpEnabled;
    }

    public void setNaviContext(NavContext context) {
        this.naviConfig = context;
    }

    /**
     * 0 when the remaining-route bounds cannot be built.
     */
    public float getDeltaZoomLevel(List<LatLng> points) {
        LatLngBounds bounds = getRouteLeftBounds(points);
        if (bounds == null) {
            return 0.0F;
        }
        return getDeltaZoomLevel(bounds, null);
    }

    public void setPanelSize(int panelHeight, int bottomPanelHeight) {
        this.panelHeight = panelHeight;
        this.bottomPanelHeight = bottomPanelHeight;
    }

    /**
     * Draws one route. Needs the map, route points and traffic indexes. For the selected route the
     * collision group's route is reset to it with the line width or 10, and the new line replaces
     * routeLine. Selected lines get j(true), the custom texture, q0(true) and y0(50); others get
     * j(false), y0(10) and a day or night texture asset. Any stored attach point is replayed,
     * hints added, and with animate the line starts transparent and bubbles hidden until the fade
     * finishes.
     */
    public void addPolyline(NavigationPlanDescriptor descriptor, boolean selected, boolean animate) {
        if (map != null && descriptor != null && descriptor.getRoutePoints() != null
                && descriptor.getTrafficIndexes() != null) {
            CollisionGroup group = getCollisionGroup();
            if (selected) {
                group.clearRoute4Collision();
                if (descriptor.getRoutePoints() != null && !descriptor.getRoutePoints().isEmpty()) {
                    List<LatLng> routePoints = descriptor.getRoutePoints();
                    int width = polylineWidth;
                    group.addRoute4Collision(routePoints, width > 0 ? width : 10L);
                }
            }
            addRouteBubble(descriptor);
            PolylineOptions options = new PolylineOptions();
            options.v0(routeLineEnabled);
            options.n0(descriptor.getRoutePoints());
            // Only the first null traffic index is reported, then the scan stops; drawing
            // continues.
            for (Integer index : descriptor.getTrafficIndexes()) {
                if (index == null) {
                    NaviTrackReporter.reportError("route.getRouteTrafficIndex() item == null, routeid = "
                            + navigationEngine.getRouteId());
                    break;
                }
            }
            options.o0(descriptor.getTrafficItems());
            if (animate) {
                options.p0(6);
            } else {
                options.p0(0);
            }
            options.s0(buildRouteNameSections(descriptor.route.sectionNames, selected));
            if (selected) {
                HWLog.j("", "NavigationEasyOverlay-addPolyLine:selected route=" + descriptor.getRouteId());
                options.j(true);
                if (!TextUtils.isEmpty(textureName)) {
                    options.h0(textureName, "", textureType);
                }
                options.q0(true);
                options.y0(50.0F);
            } else {
                HWLog.j("", "NavigationEasyOverlay-addPolyLine:unselected route=" + descriptor.getRouteId());
                options.j(false);
                options.y0(10.0F);
                if (isNightMode()) {
                    options.h0("color_texture_dynamic_night.png", "", 1);
                } else {
                    options.h0("color_texture_dynamic_day.png", "", 1);
                }
            }
            // Long.valueOf throws NumberFormatException for a non-numeric route id, before any
            // line is created.
            long longValue = Long.valueOf(descriptor.getRouteId());
            options.r0(longValue);
            MapPolyline line = map.i2(options);
            HWLog.j("", "NavigationEasyOverlay addPolyline=" + longValue + "_selected=" + selected);
            if (line != null) {
                line.setRouteId(longValue);
                line.setClickable(true);
                line.setEraseEnabled(eraseEnabled);
                int width = polylineWidth;
                if (width != 0) {
                    line.setWidth(width);
                }
                if (selected) {
                    try {
                        if (routeLine != null) {
                            routeLine.remove();
                            routeLine = null;
                        }
                    } catch (Exception e) {
                        CrashReporter.report(e);
                    }
                    routeLine = line;
                    applyColorOverride();
                }
                // Replays progress saved by updateMultiRouteErase or updateAttachPoints so a
                // redrawn line keeps its erased part and its bubble keeps the clear index.
                if (attachPointsByRoute.containsKey(line.getRouteId())) {
                    AttachPoint attachPoint = attachPointsByRoute.get(line.getRouteId());
                    int index = attachPoint.index;
                    line.insertPoint(index, attachPoint.point, (int) attachPoint.distance, index);
                    HWLog.j("NavigationEayOverlay", "addPolyline with lastAttachPoints insertPoint=" + attachPoint.index
                            + ", " + attachPoint.point);
                    CollisionMarker marker = this.routeBubbles.get(descriptor.getRouteId());
                    if (marker != null) {
                        marker.updateSectionClearIndex(attachPoint.index);
                    }
                }
                RouteResult route = descriptor.route;
                addRouteHints(route.points, route.hintPositions, route.hintIds, line);
                if (animate) {
                    line.setAlpha(0.0F, false);
                    setRouteBubblesVisible(false);
                }
                routeLines.add(line);
                line.setOnPolylineClickListener(this.polylineClickListener);
            }
            return;
        }
        HWLog.j("", "NavigationEasyOverlay addPolyLine_return");
    }

    public float getDeltaZoomLevel(List<LatLng> points, List<MapElement> elements) {
        LatLngBounds bounds = getRouteLeftBounds(points);
        if (bounds == null) {
            return 0.0F;
        }
        return getDeltaZoomLevel(bounds, elements);
    }

    /**
     * Stored so redraws keep it, then applied with the current selected-style flag.
     */
    public void setRouteColor(@ColorInt int color) {
        colorOverride = color;
        applyRouteColor(color);
    }

    /**
     * Projects the location onto each route and stores only valid attach points; a route whose
     * projection fails keeps any earlier entry.
     */
    public void updateAttachPoints(GpsLocation location) {
        LatLng point = new LatLng(location.latitude, location.longitude);
        List<NavigationPlanDescriptor> routes = navRoutes;
        if (routes != null && routes.size() > 0) {
            for (int i = 0; i < navRoutes.size(); i++) {
                NavigationPlanDescriptor descriptor = navRoutes.get(i);
                if (descriptor != null) {
                    AttachPoint attachPoint = InterpretationHelper.attach(descriptor.route.points, point);
                    if (attachPoint.isValid) {
                        attachPointsByRoute.put(Long.valueOf(descriptor.getRouteId()), attachPoint);
                    }
                    HWLog.j("NavigationEayOverlay", "eraseRoute | attachedPoint= " + attachPoint.toString());
                }
            }
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    /**
     * Switches padding to these margins. The collision group, if present, takes left, right and
     * the top less 20 floored at 0: top 80 becomes 60, top 15 becomes 0.
     */
    public void setMargins(int left, int right, int top, int bottom) {
        this.marginLeft = left;
        this.marginRight = right;
        this.marginTop = top;
        this.marginBottom = bottom;
        customPaddingSet = true;
        if (collisionGroup != null) {
            int collisionTop = top > 20 ? top - 20 : 0;
            collisionGroup.setPadding(new Rect(this.marginLeft, collisionTop, this.marginRight, 0));
        }
    }

    /**
     * Resets the collision route, then adds the unselected lines first and the selected one last,
     * so the selected line is created after the others. The engine takes the selection; outside
     * multi-route mode it updates its current route and the controller follows it.
     * drawRouteLine(true) then refreshes routeLine, which now points at the new selected line. The
     * fade starts even when no id matched.
     */
    public void selectRoute(String routeId, boolean animate) {
        List<NavigationPlanDescriptor> routes = navRoutes;
        if (routes != null && routes.size() > 0) {
            getCollisionGroup().clearRoute4Collision();
            NavigationPlanDescriptor selected = null;
            for (NavigationPlanDescriptor descriptor : navRoutes) {
                if (descriptor.getRouteId().equals(routeId)) {
                    selected = descriptor;
                    continue;
                }
                addPolyline(descriptor, false, animate);
            }
            if (selected != null) {
                addPolyline(selected, true, animate);
                NavigationEngine engine = navigationEngine;
                if (engine != null) {
                    engine.setSelectedRoute(selected, false);
                    if (!navigationEngine.isMultiRouteMode()) {
                        navigationEngine.updateCurrentRoute();
                        AutoCameraController mover = vehicleMover;
                        if (mover != null) {
                            mover.setRoute(selected.route);
                        }
                    }
                }
                drawRouteLine(true);
            }
            if (animate) {
                startRouteLineAnimation();
            }
        }
    }

    /**
     * Applies to the selected line and every line in routeLines; the selected one usually appears
     * in both and is set twice.
     */
    public void setPolylinesVisible(boolean visible) {
        MapPolyline line = this.routeLine;
        if (line != null) {
            setPolylineVisible(line, visible);
        }
        List<MapPolyline> lines = this.routeLines;
        if (lines != null) {
            for (MapPolyline other : lines) {
                setPolylineVisible(other, visible);
            }
        }
    }

    public void setCollisionInfoWindowEnabled(boolean enabled) {
        collisionInfoWindowEnabled = enabled;
    }

    @Nullable
    public RouteDownloader getRouteDownloader() {
        NavigationEngine engine = navigationEngine;
        if (engine == null) {
            return null;
        }
        return engine.getRouteDownloader();
    }

    /**
     * Applied to the selected line now; other lines take it only when created.
     */
    public void setPolylineWidth(int width) {
        if (polylineWidth != width) {
            MapPolyline line = this.routeLine;
            if (line != null) {
                line.setWidth(width);
            }
        }
        polylineWidth = width;
    }

    public void setTrafficEventListener(@Nullable NaviCallbacks.TrafficEventListener listener) {
        trafficEventListener = listener;
    }

    /**
     * 0 is VISIBLE and 8 GONE; each view is changed only when its visibility differs.
     */
    public void setTurnViewsVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        TextView text = distanceText;
        if (text != null && text.getVisibility() != visibility) {
            distanceText.setVisibility(visibility);
        }
        ImageView icon = turnIcon;
        if (icon != null && icon.getVisibility() != visibility) {
            turnIcon.setVisibility(visibility);
        }
        ImageView divider = dividerView;
        if (divider != null && divider.getVisibility() != visibility) {
            dividerView.setVisibility(visibility);
        }
    }

    public void setAvoidInterInfos(@Nullable List<RouteAvoidInterInfo> infos) {
        RouteAvoidInterInfoDelegate delegate = avoidInterDelegate;
        if (delegate != null) {
            delegate.v(infos);
        }
    }

    public void setRouteBubblesVisible(boolean visible) {
        if (!routeBubbles.isEmpty()) {
            for (Map.Entry<String, CollisionMarker> entry : routeBubbles.entrySet()) {
                entry.getValue().setVisible(visible);
            }
        }
    }

    /**
     * Returns a zoom level in [16, 19]. It returns 19 without computing when level calculation is
     * off after the first frames, when the map, location, route list or target point is missing,
     * or when after the first frames needsLevelAdjust says no. Otherwise calNaviLevel2 decides and
     * is clamped: 15.2 becomes 16, 20.1 becomes 19, 17.5 stays.
     */
    public float calculateNaviLevel(LatLng location, int index, float skew, float rotation, boolean useSkew) {
        boolean levelEnabled = this.levelCalculationEnabled;
        float maxLevel = 19.0F;
        if (!levelEnabled && locationUpdateCount > 1) {
            return 19.0F;
        }
        if (map == null) {
            return 19.0F;
        }
        if (location == null) {
            return 19.0F;
        }
        List<LatLng> points = routeLatLngs;
        if (points == null) {
            return 19.0F;
        }
        int size = points.size();
        if (size <= 0) {
            return 19.0F;
        }
        LatLng target;
        if (index < size) {
            target = routeLatLngs.get(index);
        } else {
            target = null;
        }
        if (target == null) {
            return 19.0F;
        }
        boolean adjust = needsLevelAdjust(location, target);
        if (locationUpdateCount > 1 && !adjust) {
            return 19.0F;
        }
        int panelHeight = this.panelHeight;
        float calNaviLevel2 = map.calNaviLevel2(location, target, skew, rotation, panelHeight, bottomPanelHeight, useSkew);
        return !(calNaviLevel2 > 19.0F) ? calNaviLevel2 < 16.0F ? 16.0F : calNaviLevel2 : maxLevel;
    }

    /**
     * True if any point that map.n2 returns for the vehicle marker fails isOutOfScreen; false
     * without a map or points.
     */
    public boolean isVehicleOutOfScreen() {
        DidiMap map = this.map;
        if (map == null) {
            return false;
        }
        List<LatLng> points = map.n2(vehicleMarker);
        if (points != null && points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                if (isOutOfScreen(points.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Used the next time a selected line is created.
     */
    public void setRouteTexture(String name, int type) {
        textureName = name;
        this.textureType = type;
    }

    /**
     * Stores the computed target in targetCameraPosition for a later zoomToLeftRoute with
     * useCached, and returns the absolute difference of the b fields of target and current camera:
     * 15.0 against 17.5 gives 2.5. Without a map, target or current camera it returns 0.
     */
    public float getDeltaZoomLevel(LatLngBounds bounds, List<MapElement> elements) {
        if (map == null) {
            return 0.0F;
        }
        CameraPosition position = calculateTargetCamera(elements, bounds);
        CameraPosition cameraPosition = map.getCameraPosition();
        if (cameraPosition != null && position != null) {
            HWLog.j("",
                    "PassengerOverlay getDeltaZoomLevelCurTarget delta=" + Math.abs(position.b - cameraPosition.b));
            targetCameraPosition = position;
            return Math.abs(position.b - cameraPosition.b);
        }
        return 0.0F;
    }

    public boolean hasNoRouteLine() {
        return routeLine == null;
    }

    /**
     * No-op when unchanged. The flag is stored even before the panel exists; the view and compass
     * padding change only when it does.
     */
    public void setPanelVisible(boolean visible) {
        if (visible == panelVisible) {
            return;
        }
        panelVisible = visible;
        LinearLayout layout = panelLayout;
        if (layout == null) {
            return;
        }
        if (visible) {
            layout.setVisibility(0);
        } else {
            layout.setVisibility(8);
        }
        DidiMap map = this.map;
        if (map != null) {
            if (panelVisible) {
                map.setCompassExtraPadding(panelHeight);
            } else {
                map.setCompassExtraPadding(0);
            }
        }
    }

    /**
     * Sets defaults and builds both engine listeners and the tracker. Config flags are read once
     * here. Every gravity is allowed at start.
     */
    public NaviRouteOverlay(EngineConfig themeProvider) {
        compassIconName = "navi_location_compass.png";
        emptyLabel = "";
        endPointIconName = "line_end_point.png";
        emptyHint = "";
        markerOffset = -1;
        lineWidth = 0.0F;
        polylineWidth = 0;
        colorOverride = null;
        routeLineEnabled = true;
        selectedStyleEnabled = false;
        locationUpdateCount = 0;
        locationReceived = false;
        locationIconChanged = false;
        targetCameraPosition = null;
        eraseReportEnabled = ApolloConfig.isEraseReportEnabled();
        circleHighlightEnabled = ApolloConfig.isCircleHighlightEnabled();
        rotateOnlyWithoutAnimation = ApolloConfig.isRotateOnlyWithoutAnimation();
        circleIndex = -1;
        hintMarkers = new ArrayList<>();
        textureType = 1;
        currentIndex = 0;
        currentDistance = 0.0;
        routeMatcher = new RouteMatcher();
        routeLineAnimator = null;
        otherLinesAnimator = null;
        bitmapCache = new HashMap<>();
        naviListener = new NaviEventAdapter() {
            @Override
            public void onShowCameras(String routeId, ArrayList<CameraDescriptor> cameras) {
                if (cameras != null && cameras.size() != 0) {
                    cameraMarkers = NaviRouteOverlay.this.addCameraMarkers(cameras);
                }
            }

            @Override
            public void onHideLanePicture(LanePictureInfo info) {
                if (laneMarker != null) {
                    laneMarker.setVisible(false);
                }
            }

            @Override
            public void onRouteChanging() {
                levelCalculationEnabled = false;
            }

            @Override
            public void onTextToSpeech(String text) {
                navigationEngine.speak(text);
            }

            @Override
            public void onHideCamera(CameraDescriptor camera) {
                if (cameraMarkers == null) {
                    return;
                }
                int size = cameraMarkers.size();
                if (size == 0) {
                    return;
                }
                for (int i = 0; i < size; i++) {
                    cameraMarkers.get(i).remove();
                }
                cameraMarkers.clear();
            }

            @Override
            public void onHideCrossingMap() {
                ImageView view = NaviRouteOverlay.this.enlargedMapView;
                if (view != null) {
                    view.setBackgroundDrawable(null);
                    NaviRouteOverlay.this.enlargedMapView.setVisibility(4);
                }
            }

            @Override
            public void onShowCrossingMap(String name, Drawable drawable) {
                if (drawable != null) {
                    ImageView view = NaviRouteOverlay.this.enlargedMapView;
                    if (view != null) {
                        view.setBackgroundDrawable(drawable);
                        NaviRouteOverlay.this.enlargedMapView.setVisibility(0);
                    }
                }
            }

            @Override
            public void onRouteTrafficUpdated(String routeId, List<NavCheckpoint> checkpoints) {
                if (navRoutes != null && !navRoutes.isEmpty()) {
                    for (NavigationPlanDescriptor descriptor : navRoutes) {
                        if (descriptor.route.getRouteId().equals(routeId)) {
                            RouteMatcher.MatchResult result = routeMatcher.match(descriptor.route, checkpoints);
                            if (result.points != null && result.trafficColors != null && !TextUtils.isEmpty(routeId)) {
                                MapPolyline polyline = null;
                                if (routeLines != null && !routeLines.isEmpty()) {
                                    for (MapPolyline line : routeLines) {
                                        // Parses routeId for each line compared; a non-numeric id
                                        // throws NumberFormatException.
                                        if (line != null && line.getRouteId() == Long.valueOf(routeId).longValue()) {
                                            polyline = line;
                                            break;
                                        }
                                    }
                                    if (polyline == null) {
                                        return;
                                    }
                                    Iterator<Integer> iterator = result.trafficColors.iterator();
                                    while (iterator.hasNext() && iterator.next() != null) {}
                                    polyline.getOptions().u0(result.trafficColors, result.trafficIndexes);
                                    if (polyline.getOptions().x() != null) {
                                        polyline.updateColors(polyline.getOptions().E(), polyline.getOptions().x()[1],
                                                polyline.getOptions().x()[0]);
                                    }
                                    polyline.refresh();
                                    continue;
                                }
                            }
                            return;
                        }
                    }
                    return;
                }
            }

            @Override
            public void onHideAllCameras() {
                if (cameraMarkers == null) {
                    return;
                }
                int size = cameraMarkers.size();
                if (size == 0) {
                    return;
                }
                for (int i = 0; i < size; i++) {
                    cameraMarkers.get(i).remove();
                }
                cameraMarkers.clear();
            }

            @Override
            public void onShowLanePicture(String routeId, LanePictureInfo info) {
                if (!NaviConfig.showLanePicture) {
                    return;
                }
                if (NaviConfig.naviMode == 2) {
                    return;
                }
                if (info.bitmap != null) {
                    if (laneMarker == null) {
                        if (map == null) {
                            return;
                        }
                        Bitmap bitmap = info.bitmap;
                        laneMarker = map.m(new MarkerOptions().anchor(0.5F, 1.0F)
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(info.position));
                        if (laneMarker != null) {
                            laneMarker.setInfoWindowEnable(false);
                        } else {
                            HWLog.j("",
                                    "onShowLanePicture markerElectirtic addMarker error, map.isDestroyed:"
                                    + map.k2());
                        }
                    } else {
                        laneMarker.setIcon(BitmapDescriptorFactory.fromBitmap(info.bitmap));
                        laneMarker.setPosition(info.position);
                        laneMarker.setVisible(true);
                    }
                }
            }

            @Override
            public void onArrived(NavArrivedEventBackInfo info) {
                NavArrivedInfo arrivedInfo = new NavArrivedEventInfo();
                arrivedInfo.text = "";
                navigationEngine.broadcast(arrivedInfo);
                if (NaviConfig.naviMode != 2) {
                    NaviRouteOverlay.this.removeFromMap();
                    NaviRouteOverlay.this.zoomToNaviRoute();
                }
                levelCalculationEnabled = true;
            }

            @Override
            public void onShowDirectionBoard(String name, Drawable drawable, int type) {
                if (drawable != null) {
                    ImageView view = NaviRouteOverlay.this.enlargedMapView;
                    if (view != null) {
                        view.setBackgroundDrawable(drawable);
                        NaviRouteOverlay.this.enlargedMapView.setVisibility(0);
                    }
                }
            }

            @Override
            public void onTrafficColorsUpdated(ArrayList<Integer> list, ArrayList<Integer> list1) {
                NaviRouteOverlay.this.updateRouteLine(list1, list);
            }

            @Override
            public void onRouteChanged() {
                levelCalculationEnabled = true;
            }

            @Override
            public void onTurnIconChanged(String routeId, int icon, long[] values) {
                int index = PolylineUtils.a(icon);
                if (routeLine != null) {
                    routeLine.setHighlightIndex(index);
                }
                if (turnIconIndex != icon || !NaviRouteOverlay.this.isTurnIconVisible()) {
                    turnIconIndex = icon;
                    NaviRouteOverlay.this.refreshTurnIcon();
                }
            }

            @Override
            public void onSegmentDistanceChanged(String routeId, int distance) {
                // distanceText exists only after initOverlayViews ran with the panel visible.
                if (panelVisible) {
                    NaviRouteOverlay.this.distanceText.setText(distance + "");
                }
            }

            @Override
            public void onRoadNameChanged(String routeId, String name) {
                if (name != null && panelVisible) {
                    TextView view = NaviRouteOverlay.this.roadNameText;
                    if (view != null) {
                        view.setText(name);
                    }
                }
            }

            @Override
            public int onVoiceBroadcast(NavArrivedInfo info) {
                navigationEngine.broadcast(info);
                return 1;
            }

            @Override
            public void onHideDirectionBoard() {
                ImageView view = NaviRouteOverlay.this.enlargedMapView;
                if (view != null) {
                    view.setBackgroundDrawable(null);
                    NaviRouteOverlay.this.enlargedMapView.setVisibility(4);
                }
            }

            @Override
            public void onLocationUpdate(String routeId, CarLocation location, NavSignInfo signInfo) {}
        };
        map = null;
        navigationEngine = null;
        locationIcon = null;
        infoWindowEnabled = false;
        collisionInfoWindowEnabled = false;
        vehicleMarker = null;
        collisionDirection = 0;
        allowedGravities = new HashSet<>();
        rotationEnabled = true;
        vehicleMover = null;
        markerSmoother = null;
        pointTracker = new RoutePointTracker();
        startMarker = null;
        endMarker = null;
        compassMarker = null;
        laneMarker = null;
        trafficMarker = null;
        routeLine = null;
        headingUpEnabled = false;
        cameraFollowEnabled = true;
        routeLatLngs = null;
        lastLocation = null;
        lastAttachPointIndex = -1;
        turnIconIndex = 0;
        panelHeight = 0;
        bottomPanelHeight = 0;
        lineOffsetPx = 0;
        lineOffsetDp = 50;
        skewEnabled = true;
        marginLeft = 15;
        marginRight = 15;
        marginTop = 15;
        marginBottom = 15;
        useLocalAssets = true;
        panelVisible = true;
        turnIndex = -1;
        routeUpdated = false;
        startEndMarkersEnabled = true;
        customPaddingSet = false;
        cameraMarkers = new ArrayList<>();
        tempMarkers = new ArrayList<>();
        levelCalculationEnabled = false;
        smoothMoveEnabled = false;
        zoomToRouteEnabled = true;
        suspendFrameCount = 0;
        mapListener = new NaviMapListener() {
            // smooth-move state saved while frames are suspended
            public boolean savedSmoothMove = false;

            @Override
            public void onUpdateMapView(CarLocation location, NavSignInfo signInfo, boolean animate) {
                HWLog.j("NavigationEasyOverlay", "onUpdateMapView attachPoint = " + location);
                currentIndex = location.index;
                currentDistance = location.distance;
                // Stops at 2, which is all calculateNaviLevel needs to tell the first frames from
                // later ones.
                if (locationUpdateCount < 2) {
                    locationUpdateCount++;
                }
                // Only the first frame's index is kept, since locationReceived turns true at the
                // end of this method.
                if (location != null && !locationReceived) {
                    animatorStartIndex = location.index;
                }
                if (suspendFrameCount > 0) {
                    suspendFrameCount--;
                }
                // See resetSuspendFrames: a count of 2 saves and disables smooth moving, a count
                // of 1 restores it.
                int frames = suspendFrameCount;
                if (frames != 1) {
                    if (frames == 2) {
                        savedSmoothMove = smoothMoveEnabled;
                        smoothMoveEnabled = false;
                    }
                } else {
                    smoothMoveEnabled = savedSmoothMove;
                }
                // A new non-negative turn index redraws the arrow outside naviMode 2 and clears
                // routeUpdated, since the arrow is already current on this line.
                if (signInfo != null) {
                    int index = turnIndex;
                    int newIndex = signInfo.turnIndex;
                    if (index != newIndex && newIndex >= 0 && routeLine != null && NaviConfig.naviMode != 2) {
                        turnIndex = signInfo.turnIndex;
                        routeLine.clearTurnArrows();
                        routeLine.addTurnArrow(turnIndex, signInfo.turnEndIndex);
                        routeUpdated = false;
                    }
                }
                // After a line rebuild the arrow is re-added once; a turn index of 0 is not
                // redrawn here.
                if (routeUpdated) {
                    routeUpdated = false;
                    if (signInfo != null && routeLine != null && turnIndex > 0 && NaviConfig.naviMode != 2) {
                        routeLine.clearTurnArrows();
                        routeLine.addTurnArrow(turnIndex, signInfo.turnEndIndex);
                    }
                }
                if (map == null) {
                    return;
                }
                // The first frame creates the marker at rotation 0; the controller then gets the
                // navigating route in multi-route mode, else the engine route.
                if (vehicleMarker == null && location != null) {
                    NaviRouteOverlay.this.addVehicleMarker(location.point, 0.0F);
                    RouteResult route;
                    if (navigationEngine.isMultiRouteMode()) {
                        route = navigationEngine.getNavigatingRoute();
                    } else {
                        route = navigationEngine.route;
                    }
                    if (route != null && vehicleMover != null) {
                        vehicleMover.setRoute(route);
                    }
                }
                if (vehicleMarker == null) {
                    return;
                }
                boolean locked = vehicleMarker.isDisplayModeLocked();
                // Heading-up with camera follow resets the marker display mode unless it is
                // locked.
                if (headingUpEnabled && cameraFollowEnabled && !locked) {
                    vehicleMarker.updateDisplayMode(false, false);
                }
                if (headingUpEnabled && cameraFollowEnabled && location != null && NaviConfig.naviMode == 1) {
                    if (compassMarker == null) {
                        Bitmap bitmap = BitmapConverter.scale(AssetLoader.loadBitmap(map.O1().getContext(),
                                "navi_location_compass.png", false));
                        compassMarker = map.m(new MarkerOptions().anchor(0.5F, 0.5F)
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(location.point).is3D(true));
                        if (compassMarker != null) {
                            compassMarker.setRotateAngle(1e-05F);
                            compassMarker.updateDisplayMode(false, true);
                            compassMarker.setInfoWindowEnable(false);
                        } else {
                            HWLog.j("",
                                    "onUpdateMapView markerDirection addMarker error, map.isDestroyed:"
                                    + map.k2());
                        }
                    }
                    NaviRouteOverlay.this.updateVehicleRotation(location.direction);
                    // The camera rotation is the heading subtracted from 360: direction 90 gives
                    // 270.
                    float rotation = 360.0F - location.direction;
                    int index = turnIndex;
                    if (index < 0) {
                        index = 0;
                    }
                    // With skew the level is computed with the configured skew. On the first frame
                    // the camera jumps with moveCamera so the animation does not start from the
                    // old view; every frame then animates to the new pose.
                    if (skewEnabled) {
                        float level = NaviRouteOverlay.this.calculateNaviLevel(location.point, index,
                                NaviCameraConfig.skew, rotation, true);
                        if (!locationReceived && location.point != null) {
                            LatLng point;
                            LatLng target = new LatLng((point = location.point).latitude, point.longitude);
                            CameraPosition position = CameraPosition.b().c(target).a(rotation).d(NaviCameraConfig.skew)
                                    .e(level).b();
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                        }
                        map.animateToNaviPosition2(location.point, rotation, NaviCameraConfig.skew, level, true);
                    } else {
                        float level = NaviRouteOverlay.this.calculateNaviLevel(location.point, index, 0.0F, rotation,
                                false);
                        if (!locationReceived && location.point != null) {
                            LatLng point;
                            LatLng target = new LatLng((point = location.point).latitude, point.longitude);
                            CameraPosition position = CameraPosition.b().c(target).a(rotation).d(0.0F).e(level).b();
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                        }
                        map.animateToNaviPosition2(location.point, rotation, 0.0F, level, false);
                    }
                } else if (location != null) {
                    // Follow mode: valid frames raise the tracker's maxIndex, which lets erase
                    // steps reach this index.
                    vehicleMarker.updateDisplayMode(false, true);
                    if (location.isValid) {
                        pointTracker.updateMaxIndex(location.index);
                    }
                    // Smooth movement needs the controller, naviMode 2, smoothMoveEnabled, a valid
                    // location, a previous frame and a visible marker; otherwise the marker jumps
                    // and hints update directly.
                    if (vehicleMover != null && NaviConfig.naviMode == 2 && smoothMoveEnabled && location.isValid
                            && locationReceived && vehicleMarker.isVisible()) {
                        HWLog.j("NavigationEasyOverlay", "onUpdateMapView animate");
                        if (SMOOTH_ANIMATOR_ENABLED && !navigationEngine.isMultiRouteMode()) {
                            // Created once; each step passes the animated point to insertPoint and
                            // advances hint progress and the per-route hints using the engine
                            // distance to that route point.
                            if (routeAnimator == null) {
                                routeAnimator = new RouteAnimator(vehicleMarker, animatorStartIndex,
                                        new RouteAnimator.OnStepListener() {
                                            @Override
                                            public void onStep(LatLng point, int index) {
                                                if (routeLine != null) {
                                                    routeLine.insertPoint(index, point, 0, index);
                                                    if (routeLatLngs != null && routeLatLngs.size() > index) {
                                                        int distance = navigationEngine.distance(point,
                                                                routeLatLngs.get(index));
                                                        List<InterpretationMeta> hints = hintMarkers;
                                                        double hintDistance = distance;
                                                        InterpretationHelper.updateProgress(hints, index, hintDistance);
                                                        InterpretationHelper.update(point, index, hintDistance,
                                                                routeHintsByRoute.get(String.valueOf(routeLine.getRouteId())));
                                                    }
                                                }
                                            }
                                        });
                            }
                            routeAnimator.animate(location, navigationEngine.getCurrentRoute(), renderLevel);
                            // The other routes follow the new point right away; the selected line
                            // is advanced by the animator's steps.
                            NaviRouteOverlay.this.updateOtherRoutesErase(location.point);
                        } else {
                            vehicleMover.animateTo(location.nextIndex, location.point, location.direction, animate);
                        }
                    } else {
                        HWLog.j("NavigationEasyOverlay", "onUpdateMapView no animate = " + location.point);
                        vehicleMarker.setPosition(location.point);
                        NaviRouteOverlay.this.updateHints(location);
                        if (rotateOnlyWithoutAnimation) {
                            NaviRouteOverlay.this.updateVehicleRotation(location.direction);
                        }
                    }
                    if (!smoothMoveEnabled && location != null && location.isValid) {
                        vehicleMover.updatePosition(location.nextIndex, location.point, location.direction);
                    }
                    // With the rotate-only-without-animation flag, rotation was applied above only
                    // in the jump branch; otherwise it is applied here on every frame.
                    if (!rotateOnlyWithoutAnimation) {
                        NaviRouteOverlay.this.updateVehicleRotation(location.direction);
                    }
                    // The compass marker belongs to the heading-up branch and is removed here.
                    if (compassMarker != null) {
                        compassMarker.remove();
                        compassMarker = null;
                    }
                    // naviMode 3 pins the camera to the vehicle at level 19, with the values the
                    // heading-up branch passes as rotation and skew set to 0, snapping on the
                    // first frame.
                    if (NaviConfig.naviMode == 3) {
                        if (!locationReceived && location.point != null) {
                            LatLng point;
                            LatLng target = new LatLng((point = location.point).latitude, point.longitude);
                            CameraPosition position = CameraPosition.b().c(target).a(0.0F).d(0.0F).e(19.0F).b();
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                        }
                        map.animateToNaviPosition2(location.point, 0.0F, 0.0F, 19.0F, false);
                    }
                }
                // For a valid location the collision route becomes the current point followed by
                // the points after its index: at index 5 of 20 points it holds the point plus
                // points 6 to 19, 15 in all.
                if (location != null && location.isValid) {
                    if (collisionInfoWindowEnabled && navigationEngine.route != null) {
                        List<LatLng> points = navigationEngine.route.points;
                        if (points != null && !points.isEmpty()) {
                            List<LatLng> remaining = new ArrayList<>();
                            remaining.add(location.point);
                            for (int i = 0; i < points.size(); i++) {
                                if (i > location.index) {
                                    remaining.add(points.get(i));
                                }
                            }
                            CollisionGroup group = NaviRouteOverlay.this.getCollisionGroup();
                            group.clearRoute4Collision();
                            group.addRoute4Collision(remaining, polylineWidth > 0 ? polylineWidth : 10L);
                            group.requestCollision();
                        }
                    }
                    // This is the negation of the smooth-move test above, without the controller
                    // check: when frames are not animated, the marker is placed and the erase
                    // advances here, per route in multi-route mode, otherwise on the selected line
                    // with the checkpoint count and on the other routes.
                    if (NaviConfig.naviMode != 2 || !smoothMoveEnabled || !locationReceived || !vehicleMarker.isVisible()) {
                        HWLog.j("NavigationEasyOverlay", "onUpdateMapView no animate = " + location.point);
                        if (vehicleMarker != null) {
                            vehicleMarker.setPosition(location.point);
                        }
                        if (navigationEngine.isMultiRouteMode()) {
                            NaviRouteOverlay.this.updateMultiRouteErase(location);
                        } else {
                            if (routeLine != null) {
                                int passed = NaviRouteOverlay.this.countPassedCheckpoints(location.index);
                                routeLine.insertPoint(location.index, location.point, passed, location.nextIndex);
                                InterpretationHelper.update(location.point, location.index, location.distance,
                                        routeHintsByRoute.get(String.valueOf(routeLine.getRouteId())));
                            }
                            NaviRouteOverlay.this.updateOtherRoutesErase(location.point);
                        }
                    }
                }
                // Set last, so every check above sees false on the first frame.
                locationReceived = true;
                if (location != null) {
                    lastRawPoint = location.rawPoint;
                } else {
                    lastRawPoint = null;
                }
            }

            @Override
            public void onLocationMatched(CarLocation location) {
                if (location != null && location.isValid && (NaviConfig.naviMode != 2 || !smoothMoveEnabled
                        || !locationReceived || !vehicleMarker.isVisible())) {
                    if (routeLine != null) {
                        int passed = NaviRouteOverlay.this.countPassedCheckpoints(location.index);
                        routeLine.insertPoint(location.index, location.point, passed, location.nextIndex);
                    }
                    if (vehicleMarker != null) {
                        vehicleMarker.setPosition(location.point);
                    }
                }
            }

            @Override
            public void onNaviEvent(NaviEvent event) {}

            @Override
            public void onTrafficEvent(TrafficEventRoutePoint point) {}

            @Override
            public void onMission(NaviMissionListener.a mission) {}

            @Override
            public void onTrafficEventPointChanged(TrafficEventPoint point, int type) {}

            @Override
            public boolean onDataReceived(String name, byte[] data, int type) {
                return false;
            }

            @Override
            public void onNaviStatusChanged(int status) {}

            @Override
            public void onRouteStatusChanged(int status) {}

            @Override
            public byte[] transformData(byte[] data) {
                return null;
            }

            @Override
            public void onSegmentChanged(int index) {}

            @Override
            public void onNaviStopped() {}

            @Override
            public int[] getVisibleArea() {
                return null;
            }

            @Override
            public void onDayNightChanged(boolean night) {}

            @Override
            public void onRemainingChanged(int remaining) {}

            @Override
            public void onRouteRecalculated() {}

            @Override
            public void onMjoLinkInfos(ArrayList<DidiMapExt.MJOLinkInfo> infos) {}
        };
        eraseEnabled = true;
        panelLayout = null;
        turnLayout = null;
        infoLayout = null;
        turnIcon = null;
        dividerView = null;
        enlargedMapView = null;
        enlargedMapHeightDp = 215;
        enlargedMapHeightPx = 0;
        distanceText = null;
        roadNameText = null;
        infoText = null;
        turnIconId = 1000;
        roadNameTextId = 1001;
        uiHandler = new Handler(Looper.getMainLooper());
        navRoutes = new ArrayList<>();
        routeLines = new ArrayList<>();
        attachPointsByRoute = new HashMap<>();
        routeBubbles = new HashMap<>();
        routeHintsByRoute = new HashMap<>();
        polylineClickListener = null;
        this.themeProvider = themeProvider;
        allowedGravities.add(CollisionInfoWindowOption.Gravity.Left_Top);
        allowedGravities.add(CollisionInfoWindowOption.Gravity.TOP);
        allowedGravities.add(CollisionInfoWindowOption.Gravity.Right_Top);
        allowedGravities.add(CollisionInfoWindowOption.Gravity.Right_BOTTOM);
        allowedGravities.add(CollisionInfoWindowOption.Gravity.BOTTOM);
        allowedGravities.add(CollisionInfoWindowOption.Gravity.Left_BOTTOM);
    }

    /**
     * Turns position callbacks into erase steps on the main thread. onLocation packs the start
     * index, optional end index, point and match flag into a Message; handleMessage finds the
     * segment holding the point between lastIndex and maxIndex, advances the selected line or
     * every route, then updates hints and bubbles. maxIndex comes from valid map frames through
     * updateMaxIndex and caps how far ahead a step can reach.
     */
    public class RoutePointTracker implements OnRouteLocationListener {
        /**
         * Index of the last erased segment. Searches start at max(lastIndex, start index), so
         * progress does not step back while that stays inside the route.
         */
        public int lastIndex = 0;
        public int maxIndex = 0;
        public Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // A matched message (what 0) passes 0 as the search end; findSegment keeps 0 and
                // its loop does not run, so the index becomes max(lastIndex, arg1). An unmatched
                // message passes arg2 plus 1 as the end: arg2 50 gives 51, capped at maxIndex.
                try {
                    int arg1 = message.arg1;
                    LatLng obj = (LatLng) message.obj;
                    int end = -1;
                    if (message.what == 1) {
                        end = message.arg2;
                    }
                    if (obj == null) {
                        return;
                    }
                    // Negative starts are dropped, as are positive starts before any maxIndex was
                    // recorded.
                    if (maxIndex == 0 && arg1 > 0 || arg1 < 0) {
                        return;
                    }
                    if (navigationEngine.isMultiRouteMode()) {
                        RouteResult route = vehicleMover.getRoute();
                        int index = findSegment(arg1, obj, end + 1, route.points);
                        // A result at the last point is used only when the point equals it.
                        if (index == route.points.size() - 1 && !obj.equals(route.points.get(index))) {
                            return;
                        }
                        lastIndex = index;
                        CarLocation location = new CarLocation();
                        location.point = obj;
                        location.index = lastIndex;
                        if (route != null) {
                            location.distance = navigationEngine.distance(obj, route.points.get(lastIndex));
                            location.routeId = route.getRouteId();
                            updateMultiRouteErase(location);
                            showBubbleInRoute(location, 3);
                        }
                    } else if (routeLine != null) {
                        int index = findSegment(arg1, obj, end + 1);
                        if (index == routeLatLngs.size() - 1 && !obj.equals(routeLatLngs.get(index))) {
                            return;
                        }
                        // Without fast erase the point must also lie on the segment from index to
                        // index+1, or the step is dropped.
                        if (!FAST_ERASE_ENABLED) {
                            int next = index + 1;
                            if (next < routeLatLngs.size()) {
                                LatLng start = routeLatLngs.get(index);
                                LatLng finish = routeLatLngs.get(next);
                                if (!isOnSegment(start, finish, obj)) {
                                    return;
                                }
                            }
                        }
                        lastIndex = index;
                        int passed = countPassedCheckpoints(lastIndex);
                        // Deviation is reported only for matched messages with a known raw point;
                        // a missing erase point becomes (0, 0).
                        if (eraseReportEnabled && lastRawPoint != null && message.what == 0) {
                            GeoPoint point = routeLine.getErasePoint();
                            if (point == null) {
                                point = new GeoPoint(0, 0);
                            }
                            LatLng erasePoint = new LatLng(point.getLatitudeE6() / 1E06, point.getLongitudeE6() / 1E06);
                            EraseReporter.reportEraseDeviation(naviConfig, lastRawPoint, erasePoint);
                        }
                        // Erase, then hint progress, then the other routes, then bubble selection
                        // with reason 3, all from the same index.
                        routeLine.insertPoint(lastIndex, obj, passed, lastIndex);
                        int distance = navigationEngine.distance(obj, routeLatLngs.get(lastIndex));
                        List<InterpretationMeta> hints = hintMarkers;
                        int current = lastIndex;
                        double hintDistance = distance;
                        InterpretationHelper.updateProgress(hints, current, hintDistance);
                        InterpretationHelper.update(obj, lastIndex, hintDistance,
                                routeHintsByRoute.get(String.valueOf(routeLine.getRouteId())));
                        updateOtherRoutesErase(obj);
                        CarLocation location = new CarLocation();
                        location.index = lastIndex;
                        location.routeId = String.valueOf(routeLine.getRouteId());
                        location.distance = hintDistance;
                        showBubbleInRoute(location, 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        public RoutePointTracker() {}

        /**
         * Returns the first segment from max(lastIndex, from) up to end whose two points hold the
         * location, or that start index if none does. end is capped at maxIndex, and -1 or
         * negative means maxIndex; maxIndex itself is clamped to the last point as a side effect.
         * Example: lastIndex 10, from 8, maxIndex 15 and end 13 check segments 10, 11 and 12, and
         * return 10 if none holds the point.
         */
        private int findSegment(int from, LatLng location, int end) {
            int max = Math.max(lastIndex, from);
            if (max < 0) {
                max = 0;
            }
            if (max >= routeLatLngs.size()) {
                return routeLatLngs.size() - 1;
            }
            if (maxIndex >= routeLatLngs.size()) {
                maxIndex = routeLatLngs.size() - 1;
            }
            int limit = maxIndex;
            if (end == -1 || end > limit || end < 0) {
                end = limit;
            }
            int next;
            for (; max < end; max = next) {
                if (max == routeLatLngs.size() - 1 || routeLatLngs.size() <= 0) {
                    return max;
                }
                LatLng start = routeLatLngs.get(max);
                List<LatLng> points = routeLatLngs;
                next = max + 1;
                if (isOnSegment(start, points.get(next), location)) {
                    return max;
                }
            }
            return Math.max(lastIndex, from);
        }

        /**
         * Same search over a given list, used for the controller's route in multi-route mode.
         */
        private int findSegment(int from, LatLng location, int end, List<LatLng> points) {
            int max = Math.max(lastIndex, from);
            if (max < 0) {
                max = 0;
            }
            if (max >= points.size()) {
                return points.size() - 1;
            }
            if (maxIndex >= points.size()) {
                maxIndex = points.size() - 1;
            }
            int limit = maxIndex;
            if (end == -1 || end > limit || end < 0) {
                end = limit;
            }
            int next;
            for (; max < end; max = next) {
                if (max == points.size() - 1 || points.size() <= 0) {
                    return max;
                }
                LatLng start = points.get(max);
                next = max + 1;
                if (isOnSegment(start, points.get(next), location)) {
                    return max;
                }
            }
            return Math.max(lastIndex, from);
        }

        // the point lies on the segment when the detour through it is shorter than 30
        private boolean isOnSegment(LatLng start, LatLng end, LatLng point) {
            // Example: start to end 100, start to point 60 and point to end 55 give a detour of
            // 15, under 30, so the point counts as on the segment; units follow
            // GeoUtils.distanceBetween.
            return start != null && end != null && Math.abs(GeoUtils.distanceBetween(start.latitude, start.longitude,
                    end.latitude, end.longitude) - GeoUtils.distanceBetween(start.latitude, start.longitude,
                    point.latitude, point.longitude) - GeoUtils.distanceBetween(point.latitude, point.longitude,
                    end.latitude, end.longitude)) < 30.0;
        }

        @Override
        public void onLocation(int startIndex, int endIndex, LatLng point, boolean matched) {
            Message message = new Message();
            message.arg1 = startIndex;
            if (endIndex >= 0) {
                message.arg2 = endIndex;
            }
            message.obj = point;
            message.what = !matched ? 1 : 0;
            handler.sendMessage(message);
        }

        /**
         * Called when the selected line is rebuilt and on restart, so the next search starts from
         * the first point.
         */
        public synchronized void resetIndex() {
            lastIndex = 0;
        }

        /**
         * Moves the line's erase start to the first point; failures are reported, not thrown.
         */
        public synchronized void resetErase() {
            try {
                if (routeLine != null && routeLatLngs != null && routeLatLngs.size() > 0) {
                    routeLine.setEraseStart(0, routeLatLngs.get(0));
                }
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }

        /**
         * Ignores 0 and anything below the current maximum, so maxIndex only grows until
         * stopNavigation zeroes it: with 20 stored, 18 is ignored and 25 stored.
         */
        public synchronized void updateMaxIndex(int index) {
            if (index != 0 && index >= maxIndex) {
                maxIndex = index;
                return;
            }
        }
    }

    /**
     * Consumes every touch that reaches it, so touches on the panel are not handled by views
     * beneath it.
     */
    public class TouchInterceptLayout extends LinearLayout {
        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}

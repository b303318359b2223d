package navigation.view;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.core.SurfaceChangeListener;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NaviMissionListener;

import app.engine.graphics.RenderTexture;
import app.map.model.BitmapDescriptor2;
import app.map.model.CameraController;
import app.map.model.MapMarker;
import app.map.model.MapPolyline;
import app.map.render.IconRenderer;
import app.map.traffic.TrafficEventPoint;
import navigation.base.data.NaviTracker;
import map.navigation.camera.AutoCameraController;
import map.navigation.camera.BlockBubbleManager;
import map.navigation.camera.DriveRecorder;
import navigation.core.GuideController;
import navigation.core.RouteMatcher;
import app.navi.destarea.DestPointOverlay;
import app.navi.destarea.GuideDestArea;
import navigation.settings.NaviSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Most state is public and mutable, so any holder of this object can change it directly. Fields
 * marked final must each be assigned exactly once during construction.
 */
public class NavigationView implements NaviMapController {

    /**
     * Holds per-view display switches. A new instance shows route, car, compass, traffic, markers
     * and arrow, and keeps auto zoom on.
     */
    public static class DisplayFlags {
        public boolean showRoute = true;
        public boolean showCar = true;
        public boolean showCompass = true;
        public boolean showTraffic = true;
        /**
         * This is separate from the outer arrowType field, and changing one does not update the
         * other.
         */
        public int arrowType = 1;
        public boolean nightMode = false;
        public boolean showStartMarker = true;
        public boolean showEndMarker = true;
        public boolean showViaMarkers = true;
        public boolean showArrow = true;
        /**
         * The jam bubble is the only display element that starts hidden.
         */
        public boolean showJamBubble = false;
        public boolean autoZoom = true;

        public DisplayFlags() {}
    }

    /**
     * Four names in fixed order: day and night for the selected texture, then day and night for
     * the unselected one. The array reference is final but its elements can still be reassigned by
     * any caller.
     */
    public static final String[] textureNames = {"color_texture.png", "color_texture_night.png", "color_texture_unselected.png",
            "color_texture_unselected_night.png"};
    public ArrayList<DidiMapExt.MJOLinkInfo> mjoLinkInfos;
    public NaviSettings naviSettings;
    public NaviTracker naviTracker;
    public TrafficEventPoint trafficEventPoint;
    public byte[] cacheMjoBytes;
    public LatLng carLatLng;
    public double bearingAngle;
    public PointF anchorPoint;
    public PointF offsetPoint;
    public double scaleValue;
    public int coorIndex;
    public float bearing;
    public CameraController cameraController;
    public boolean hasRoute;
    public RouteOverlayListener cameraPanel;
    public RouteOverlayListener hudPanel;
    public RouteMatcher routeMatcher;
    public List<DidiMap.ViewBounds> viewBoundsList;
    public Rect visibleRect;
    public boolean hidden;
    public boolean fullScreen;
    public boolean followCar;
    public final String tag;
    public int lineWidth;
    public int bottomPadding;
    public boolean mapLiteMode;
    public boolean isDarkStyle;
    public boolean eraseLine;
    public final Handler handler;
    public ArrayList<MapMarker> markerList;
    public float dashLength;
    public float dashOffset;
    public float arrowOffset;
    public float bearingOffset;
    public boolean animating;
    public long lastEventTime;
    public boolean cameraBusy;
    public boolean cameraLocked;
    public boolean buildingShown;
    public boolean compassOn;
    public int mapStyle;
    public int carIconRes;
    public NaviMissionListener missionListener;
    /**
     * Keys are boxed Long values, so a primitive id is autoboxed on lookup. HashMap also accepts a
     * null key and null values, so a null result from get does not prove the id is absent.
     */
    public HashMap<Long, NaviMissionListener.MissionInfoData> missionCache;
    public MapMarker currentMission;
    public long lastMissionId;
    /**
     * isAnimating and animating are independent fields. Code that reads one will not see writes to
     * the other.
     */
    public boolean isAnimating;
    public long lastRouteId;
    public boolean dirty;
    public boolean bigShow;
    public RenderTexture renderTexture;
    /**
     * Declared non-null and final, so it must be set during construction and cannot be swapped out
     * later.
     */
    @NonNull
    public final OnMapScaleChangedListener scaleListener;
    public boolean is3D;
    public DidiMap map;
    public BitmapDescriptor2 startIcon;
    public BitmapDescriptor2 endIcon;
    public BitmapDescriptor2 viaIcon;
    public boolean isCarMarkerVisible;
    public BitmapDescriptor2 missionIcon;
    public boolean isLabelVisible;
    public boolean arrowVisible;
    public AutoCameraController autoCameraController;
    public NaviMapCallback naviMapCallback;
    public MapMarker carMarker;
    public MapMarker startItem;
    public MapMarker jamMarker;
    public MapPolyline routeLine;
    public ArrayList<MapPolyline> backRouteViews;
    public List<MapPolyline> routeLines;
    public boolean isRouteLineVisible;
    public boolean dashed;
    public List<LatLng> routePoints;
    public LatLng paintLatLngTemp;
    public int startCoorIndex;
    public int endCoorIndex;
    public int arrowDirection;
    public boolean isCharging;
    public boolean isCameraFollow;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public final boolean isDebugMode;
    public int compassSize;
    public double arrowSize;
    public float carScale;
    public int arrowType;
    public int arrowColor;
    public int arrowLayer;
    public boolean flat;
    public int lineCenterY;
    public boolean fadeOut;
    public boolean animated;
    public boolean hasSavedCamera;
    public boolean isMjoHidden;
    public boolean gestureEnabled;
    public boolean isLandscape;
    public boolean carVisible;
    public GuideController guideController;
    public boolean isEnlarged;
    public List<IllegalParkMsg> parkBubbles;
    public boolean hasVia;
    public final int orientationMode;
    public boolean isDestroyed;
    public SurfaceChangeListener surfaceListener;
    /**
     * compassVisible, compassOn and displayFlags.showCompass are three separate flags, and none of
     * them is derived from the others.
     */
    public boolean compassVisible;
    public boolean arrowEnabled;
    public boolean arrow3D;
    public LableMarkerManager.LabelMarker endLabelMarker;
    public LableMarkerManager.LabelMarker passMarker;
    public List<MapMarker> collideMarkers;
    public List<MapMarker> arrowMarkers;
    public String labelLargeBubble;
    public String labelLargeBubbleAlt;
    public String labelMediumBubble;
    public String labelSmallBubble;
    public String labelSmallBubbleAlt;
    public String labelMiniBubble;
    public String labelMiniBubbleAlt;
    public String dayTextureName;
    public IconRenderer iconRenderer;
    public boolean mapClosed;
    public boolean isEtaShown;
    public boolean carDirectionOn;
    public DidiMapExt.MJOListener mjoListener;
    public boolean mapLoadSuccess;
    /**
     * The same non-null, final contract applies to driveRecorder and blockBubbleManager below.
     */
    @NonNull
    public final NavigationWrapper_V2 navigationWrapper;
    public final BestViewController bestViewController;
    public final NavigationPlanner navigationPlanner;
    public final DisplayFlags displayFlags;
    public final DestPointOverlay destPointOverlay;
    public final GuideDestArea guideDestArea;
    public final RenderListener renderListener;
    public final TollRouteMarkers tollRouteMarkers;
    @NonNull
    public final DriveRecorder driveRecorder;
    @NonNull
    public final BlockBubbleManager blockBubbleManager;
    public final RouteBubbleUpdater routeBubbleUpdater;
}

package com.didi.hawiinav.outer.navigation;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.didi.hawiinav.v2.request.planner.INaviPlanner;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import ext.nav.engine.core.NaviEngineFactory;
import ext.nav.engine.core.NaviManagerFactory;
import ext.nav.engine.core.api.NaviController;
import app.navi.engine.NavigationEngine;
import ext.nav.engine.core.api.NavigationTrafficForPushListener;
import app.navi.engine.RouteInfo;
import ext.nav.engine.core.data.RouteDownloader;
import e.g.navi.route.NaviListener;
import map.navigation.camera.EngineConfig;
import ext.nav.guide.common.FirstRouteRequester;
import ext.nav.guide.core.impl.BriefVoicePackageProcessor;
import ext.nav.guide.core.impl.NavigationManager;
import ext.nav.guide.core.impl.NavigationOverlay;
import ext.nav.guide.route.model.RouteResult;
import navigation.view.NaviMapController;
import navi.map.NaviMapView;
import ext.nav.reflect.keep.rule.MethodMatch;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The methodReg pattern \w* matches any name made of letters, digits and underscores, so together
 * with the PUBLIC modifier the rule covers nearly every public method.
 */
@Keep
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
public class NaviWrapper implements NavigationEngine {

    // Forwards route search state changes to the matching post methods.
    public class SearchStateForwarder implements NaviController.NavigationRequestCallback {
        @Override
        public void onFinishToSearch(@NonNull NavigationStateWrapper wrapper) {
            NaviWrapper.this.postOnFinishToSearch(wrapper);
        }

        @Override
        public void onCancel(@NonNull NavigationStateWrapper wrapper) {
            NaviWrapper.this.postOnCancel(wrapper);
        }

        @Override
        public void onBeginToSearch(@NonNull NavigationStateWrapper wrapper) {
            NaviWrapper.this.postOnBeginToSearch(wrapper);
        }

        @Override
        public void onTimeout(@NonNull NavigationStateWrapper wrapper) {
            NaviWrapper.this.postOnTimeout(wrapper);
        }
    }

    public static final String TAG = "NaviWrapper";
    public static final int OneWayVoiceInterval = 20000;
    public static final int CONFIDENCETIME = 9000;
    /**
     * The static instance holds references such as context, mapView and didiMap, so everything it
     * references stays reachable while sInstance points to it.
     */
    @SuppressLint("StaticFieldLeak")
    public static NaviWrapper sInstance;
    public BriefVoicePackageProcessor briefVoicePkgProc;
    public DidiMap didiMap;
    public LatLng end;
    public INaviPlanner innerNaviPlaner;
    public NaviWrapper.SearchStateForwarder mNavigationRequestState;
    public MapView mapView;
    public INaviPlanner multiNaviPlanner;
    public EngineConfig navigationFlag;
    public NavigationEngine.Option option;
    public List<LatLng> passPoints;
    public SearchRouteTask searchRouteTask;
    public LatLng start;
    public NavigationManager navigationManager = null;
    public NavigationOverlay navigationOverlay = null;
    public boolean isSpecialLightMode = false;
    public long getConfidenceTime = 0L;
    public int confidenceTemp = 0;
    public float drivedDistance = 0.0F;
    public LatLng drivedPosition = null;
    public long lastOneWayVoiceTime = 0L;
    public boolean currentNearRoad = true;
    public String cacheVecLinkId = "";
    public final String ROUTE_SCENE_REF;
    public NaviController.OnNavigationListener onNavigationListener;
    public NaviController.OnNavigationLostListener onNavigationLostListener;
    public NaviController.OnNavigationPlanListener onNavigationPlanListener;
    public NavigationEngine.NavigationListener navigationListener;
    public NavigationEngine.NavigationLostListener navigationLostListener;
    public NavigationEngine.NavigationPlanListener navigationPlanListener;
    public NavigationEngine.CalculateRouteListener calculateRouteListener;
    public NavigationEngine.NavigationRequestStateListener mNavigationRequestSateListener;
    public NavigationTrafficForPushListener navigationTrafficForPushListener;
    public RouteDownloader navigationDataDownloaderJson;
    public RouteResult cacheRoute;
    public FirstRouteRequester ngPackStrategyFirstRouteRequester;
    public NaviController.OnTrafficForPushListener onTrafficForPushListener;
    public Context context;
    public final NavigationWrapper_V2 wrapperV2;

    static {
        // Runs once, when the class is first initialized, and registers this factory with
        // NaviManagerFactory under key 2. Engines for that key come from getInstance, so they are
        // whatever it returns rather than a new object per call.
        NaviManagerFactory.register(2, new NaviEngineFactory() {
            @Override
            public NaviController createController(Context context) {
                // Only createEngine returns an object. This and the other create methods always
                // return null, so callers using key 2 must handle null from them.
                return null;
            }

            @Override
            public NavigationEngine createEngine(Context context) {
                return NaviWrapper.getInstance(context);
            }

            @Override
            public NaviMapView createMapView(Context context) {
                return null;
            }

            @Override
            public NaviMapController createMapController(Context context) {
                return null;
            }

            @Override
            public NaviListener createListener(RouteInfo info) {
                return null;
            }
        });
    }
}

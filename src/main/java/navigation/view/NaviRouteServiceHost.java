/*
 * Declares the route service a navigation host drives, nested in an outer interface that has no
 * members of its own. Its methods start and stop guidance, build route plans returned as
 * PlanState, and launch route searches (plain, with cross images, off-route, extra). They also
 * register listeners and callbacks and pass traffic data in or out. The search methods are void,
 * so their results can reach the caller only through the listener and callback objects they are
 * given or that the setters register. Call order and threading are left to implementations.
 */
package navigation.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.outer.model.LatLng;

import app.navi.engine.GpsLocation;
import app.navi.engine.NaviController;
import app.navi.engine.NaviEventListener;
import app.navi.engine.NavigationEngine;
import app.sdk.guide.core.request.RequestListener2;
import app.sdk.guide.core.request.RouteDownloader;
import app.sdk.guide.core.request.TrafficData;
import app.navi.gps.engine.CarNavInternalEngine;
import app.sdk.navi.data.result.RouteResult;
import map.navigation.camera.AttachPoint;

import java.util.HashMap;
import java.util.List;

public interface NaviRouteServiceHost {

    public interface NaviRouteService {

        void startNavi();

        void stopNavi();

        /**
         * Declares throws Exception, so every caller must catch or rethrow. The three createPlan
         * variants share their first thirteen parameters. This one then takes a boolean, an int
         * and a long; createPlanWithStrategy takes an int, a String and a long; createPlanBasic
         * takes an int and a long.
         */
        PlanState createPlan(Context context, LatLng originLatLng, LatLng dstLatLng, float licence, boolean naviStartFitRoad, boolean hasMultipleRouteGuide, boolean avoidTolls, boolean isimg, List<LatLng> passPointList, int notifyStatus, float ptype, String extra, int tripModel, boolean equipment, int phoneNum, long carType) throws Exception;

        /**
         * Void, so whatever it finds must come back through the RequestListener2 or the
         * SearchRouteListener passed in.
         */
        void searchRoutes(RequestListener2 originLatLng, LatLng newLatLng, NaviPoi newLatLng2, List<NaviPoi> dstLatLng, GpsLocation uidListener, long routeSearchListener, int extra, RouteStrategy strategy, NavigationEngine.SearchRouteListener naviPoi);

        void setRouteListener(NaviEventListener naviEventListener);

        void setTrafficPushListener(NaviController.TrafficPushListener trafficPushListener);

        void searchRoutesWithImage(int origin, int newDst, List<NaviPoi> newDst2, int ns, String key, boolean isPnp, long dis, RequestListener2 destination, GpsLocation originNo, long listOriginNo, int listener, LatLng equipmentNo, LatLng packageName, String strategy, RouteStrategy naviEventListener, NavigationEngine.SearchRouteListener routeSearchListener, boolean destinationNo, @Nullable NavigationEngine.CrossImageInfo carProduct);

        /**
         * Returns a boolean directly and also receives a SearchRouteCallback, so it has two ways
         * to answer.
         */
        boolean checkRouteAvailable(NaviController.SearchRouteCallback callback, LatLng origin, LatLng destination, float equipmentNo, boolean newLatLng2, boolean device, boolean routeSearchListener, boolean isPro, List<LatLng> devices, int productNo, String productId);

        /**
         * Reports through an OffRouteSearchListener, a different listener type from the
         * SearchRouteListener used by the other searches.
         */
        void startOffRouteSearch(CarNavInternalEngine.RouteRequestParams originNo, int equipmentNo, RequestListener2 packageName, GpsLocation newLatLng, long list, int listener2, LatLng equipmentNo2, LatLng newProductId, List<NaviPoi> newLatLng2, RouteStrategy strategy, NavigationEngine.OffRouteSearchListener routeSearchListener);

        void setRouteDownloader(RouteDownloader equipmentNo);

        void startExtraRouteSearch(String newLatLng, NavigationEngine.SearchRouteListener newLatLng2, RouteDownloader newLatLng3, LatLng list, LatLng count, float listener, boolean newLatLng4, boolean equipmentNo, boolean packageName, boolean naviStartFitRoad, List<LatLng> destinationNo, int uid, int packageName2, float carProduct, String equipmentNo2, int carId, int carType);

        void setMute(boolean mute);

        /**
         * Returns a PlanState like the createPlan variants but declares no checked exception, so
         * callers need no try block.
         */
        PlanState buildRoutePlan(int originLatLng, int originLatLng2, int newLatLng, long newLatLng2, RouteResult newLatLng3, RouteResult newLatLng4, GpsLocation listener, int packageName);

        void setUserAttachPoints(List<GpsLocation> packageName);

        void setRequestCallback(NaviController.NavigationRequestCallback routeSearchListener);

        void setBusUserPoints(List<LatLng> newLatLng);

        void setTrafficDataForPush(byte[] equipmentNo);

        void cancelSearch(int packageName);

        void requestSearchRoutes(int equipmentNo, GpsLocation equipmentNo2, LatLng list, List<LatLng> uid, String carProduct, NaviController.SearchRouteCallback carId);

        PlanState createPlanWithStrategy(Context context, LatLng originLatLng, LatLng dstLatLng, float licence, boolean naviStartFitRoad, boolean hasMultipleRouteGuide, boolean avoidTolls, boolean isimg, List<LatLng> passPointList, int notifyStatus, float ptype, String extra, int tripModel, int phoneNum, String carType, long carId) throws Exception;

        PlanState createPlanBasic(Context context, LatLng originLatLng, LatLng dstLatLng, float licence, boolean naviStartFitRoad, boolean hasMultipleRouteGuide, boolean avoidTolls, boolean isimg, List<LatLng> passPointList, int notifyStatus, float ptype, String extra, int tripModel, int phoneNum, long carType) throws Exception;

        void startNaviRoute(int type, GpsLocation location, LatLng destination, List<LatLng> passPoints, String routeTag, NaviController.RouteEventListener routeEventListener, NaviEventListener naviEventListener, int mode);

        void setRouteTag(String routeEventListener);

        void requestTrafficInfo(int originLatLng, String naviStartLatLng2, List<LatLng> newLatLng2, GpsLocation naviPoi, LatLng listener, String naviStartLatLng);

        /**
         * getTrafficData and getTrafficBytes take the same four parameters; one returns a
         * TrafficData object, the other a byte array.
         */
        TrafficData getTrafficData(String newLatLng, boolean i, HashMap<Long, AttachPoint> downloadCallback, boolean packageName);

        byte[] getTrafficBytes(String newLatLng, boolean newLatLng2, HashMap<Long, AttachPoint> routeSearchListener, boolean listener);

        void requestRouteRefresh(int equipmentNo, String equipmentNo2, List<LatLng> uidListener, GpsLocation listener, LatLng newProductId, String carId);

        boolean isSearchPending(int packageName, NavigationEngine.SearchRouteListener searchEventListeners);

        void startRouteGuidance(GpsLocation originNo, LatLng originLatLng, List<LatLng> dstLatLng, String navigationPage, NaviController.RouteEventListener navigationPage2);

        void resetSearch();

        /**
         * Takes a String and bytes and returns a TrafficData, the same type getTrafficData
         * returns.
         */
        TrafficData parseTrafficData(String naviStartLatLng2, byte[] equipmentNo);

        void destroy();

    }
}

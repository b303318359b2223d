/*
 * A callback set for navigation events, each a void method, so data only flows into the
 * implementation. Parameters come from the map SDK (LatLng, arrival info, traffic result) and from
 * app.navi.engine types such as CarLocation, NavSignInfo and CameraDescriptor.
 */
package navigation.callback;

import android.graphics.drawable.Drawable;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.NavCrossInfo;
import app.navi.engine.NavSignInfo;

import java.util.ArrayList;
import java.util.List;

public interface NavCallbacks {
    void onOwnerCreate(boolean success);

    /**
     * requestId and protocolSize are ints while routeId is a long; keep the widths when
     * forwarding.
     */
    void onRequestRoutes(int requestId, int protocolSize, long routeId);

    void onRetryStart();

    void onRetrySuccess();

    void onQuitToHome(int protocolId);

    void onQuitEvent();

    void notifyExitIcon(String title, Drawable icon, int iconRes);

    void onMessageToast(String message);

    void onUpdateLaneInfo(String onRoadName, LanePictureInfo lanePictureInfo);

    void onClearSign();

    void onStartPoiUpdate(String startPoiId);

    void onStartNavigation();

    void onNavigationContinue();

    void onBackgroundResult();

    void onBackgroundResumeResult();

    void onCurrentRoadSupported(boolean supported);

    /**
     * Camera ids arrive as a List of boxed Long values, so entries can be null as far as the type
     * allows.
     */
    void onUpdateCameraNotify(List<Long> camera);

    void onDscUpdate();

    void onPlanRouteSuccess(String routeId);

    void onArriveDestination(boolean success);

    void onOrderFinish();

    void onBackMapView();

    void onCrossEnlargeResource(boolean success);

    void onParallelResult(LatLng stationLatLng);

    void onMultiForecastInfo(NavCrossInfo robotInfo);

    /**
     * Requires a concrete ArrayList, unlike the List taken by onUpdateCameraNotify.
     */
    void onGuideSendCamera(String message, ArrayList<CameraDescriptor> descriptors);

    void onSetLogoPosition();

    void onSaveBitmap(int width, int height, float ratio);

    void onSetRouteData(String message, List<LatLng> latLngs);

    void onArrivedInfo(String currentRoadId, NavArrivedEventBackInfo backInfo);

    void onArrivedEvent(NavArrivedEventBackInfo backInfo);

    void onTrafficResult(NavigationTrafficResult result);

    /**
     * Both arguments are concrete ArrayLists, one of boxed Integer modes and one of LatLng points.
     */
    void onRouteModesUpdate(ArrayList<Integer> modes, ArrayList<LatLng> latLngs);

    void onDriveModeChanged(int driveMode);

    void onCarLocationUpdate(String message, CarLocation carLocation, NavSignInfo signInfo);

    void onSwitchResult(boolean success);

    /**
     * Route ids come as a primitive long array here, unlike the boxed List used for cameras.
     */
    void onRouteIdsUpdate(int protocolSize, long[] routeIds);

    void onIconUpdate(String message, Drawable icon);

    void onTextMessage(String message);

    void onTipMessage(String message);

    void onStatusMessage(int protocolSize, String message);

    void onEnabledChanged(boolean enabled);

    void onOperationResult(boolean success);

    /**
     * Shares the single int signature of onEventNotify, so only the method name tells the two
     * apart.
     */
    void onEventChanged(int event);

    void onEventNotify(int event);
}

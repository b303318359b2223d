package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.task.MapTask;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import app.navi.engine.NavigationEngine;
import app.navi.engine.NaviController;
import app.navi.engine.GpsLocation;
import app.navi.engine.NavUtils;
import app.navi.engine.RouteInfo;
import sdk.shared.navi.engine.download.RouteDownloader;
import app.navi.plan.RouteSearchClient;
import navigation.view.PlanState;
import map.navigation.camera.EngineConfig;
import app.map.mjo.ApolloConfig;
import hawaii.support.CrashReporter;
import sdk.shared.keep.rules.match.MethodMatch;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@Keep
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
public class NaviWrapper implements NavigationEngine {

    public Context context;

    public FirstVoiceSearchTask searchRouteTask;

    public EngineConfig navigationFlag;

    @Override
    @Deprecated
    public void setTestData(byte[] data) {
        // Concatenating a byte array prints its type and identity hash, not its contents. The data
        // is only logged here.
        HWLog.j("hw", "NaviWrapper: setTestData (" + data + ")");
    }
    public class SearchStateForwarder implements NaviController.NavigationRequestCallback {

        @Override
        public void onRequestStart(@NonNull NavigationStateWrapper bundle) {
            postOnFinishToSearch(bundle);
        }

        @Override
        public void onRequestSuccess(@NonNull NavigationStateWrapper bundle) {
            postOnCancel(bundle);
        }

        @Override
        public void onRequestFailed(@NonNull NavigationStateWrapper bundle) {
            postOnBeginToSearch(bundle);
        }

        @Override
        public void onRequestCancel(@NonNull NavigationStateWrapper bundle) {
            postOnTimeout(bundle);
        }
    }

    /**
     * Runs one route search in the background. Listeners get onBeginToSearch before the search and
     * onFinishToSearch after it, unless the task was marked cancelled.
     */
    public class SearchRouteSubTask extends MapTask<Void, Void, ArrayList<RouteInfo>> {

        public ArrayList<SearchRouteListener> callbacks = new ArrayList<>();

        public int searchId;
        public RouteDownloader listener;
        public boolean cancelled = false;
        public int mode;
        public float speed;
        public String plateNumber;
        public LatLng startPoint;
        public LatLng endPoint;
        public float bearing;
        public boolean avoidCongestion;
        public boolean avoidHighway;
        public boolean avoidToll;
        public boolean avoidFerry;
        public List<LatLng> waypoints;
        public int strategy;
        public int routeFlag;
        public int vehicleType;

        public SearchRouteSubTask(LatLng startPoint, LatLng endPoint, float bearing, boolean avoidCongestion,
                           boolean avoidHighway, boolean avoidToll, boolean avoidFerry,
                           List<LatLng> waypoints, int strategy, int mode, float speed, String plateNumber, int routeFlag, int vehicleType) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.bearing = bearing;
            this.avoidCongestion = avoidCongestion;
            this.avoidHighway = avoidHighway;
            this.avoidToll = avoidToll;
            this.avoidFerry = avoidFerry;
            this.waypoints = waypoints;
            this.strategy = strategy;
            this.mode = mode;
            this.speed = speed;
            this.plateNumber = plateNumber;
            this.routeFlag = routeFlag;
            this.vehicleType = vehicleType;
        }

        /**
         * Returns null when the search throws, returns no state, or has no plans. Listeners then
         * receive a result whose routes are null.
         */
        @Override
        public ArrayList<RouteInfo> doInBackground(Void... params) {
            try {
                RouteSearchClient client = new RouteSearchClient(null, navigationFlag.getSearchParams());
                client.setSearchSession(listener);
                // A non-zero strategy is sent as route flag 20001
                PlanState state = client.searchRouteAndParse(context, startPoint, endPoint, bearing
                        , avoidCongestion, avoidHighway, avoidToll, avoidFerry, waypoints, mode, speed, plateNumber
                        , strategy == 0 ? 0 : 20001, vehicleType, "", 0L, false, 0);
                // searchId is set only on success. After a failed search it keeps its last value,
                // which starts at 0.
                if (state != null && state.plans != null && state.plans.size() > 0) {
                    // The plan count travels to listeners as a string in the error-message field,
                    // not as a separate id.
                    searchId = state.count;
                    return new ArrayList<>(state.plans);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
            return null;
        }

        @Override
        public void onPostExecute(ArrayList<RouteInfo> result) {
            super.onPostExecute(result);
            HWLog.j("hw", "SearchRouteSubTask end " + (result == null ? "route null" : "route size ： " + result.size()));
            // A cancelled task notifies no one and keeps its callback list, because the return
            // comes before the clear.
            if (cancelled) {
                return;
            }
            for (SearchRouteListener callback : callbacks) {
                if (callback != null) {
                    callback.onFinishToSearch(new SearchRouteResultWrapper.Builder()
                            .setRoutes(result)
                            .setErrMessage(String.valueOf(searchId))
                            .build());
                }
            }
            // Clearing the list means each registered listener is told about this search once.
            callbacks.clear();
        }

        public void setListener(RouteDownloader listener) {
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            HWLog.j("hw", "SearchRouteSubTask start");
            for (SearchRouteListener callback : callbacks) {
                if (callback != null) {
                    callback.onBeginToSearch();
                }
            }
        }

        public void addCallback(SearchRouteListener callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }

    }


    /**
     * Same search as SearchRouteSubTask, with three differences. It feeds recent GPS fixes to
     * NavUtils first, it passes routeFlag unchanged, and on a failed search it may fall back to
     * calculateRoute(0).
     */
    public class FirstVoiceSearchTask extends MapTask<Void, Void, ArrayList<RouteInfo>> {

        public ArrayList<SearchRouteListener> callbacks = new ArrayList<>();

        public int searchId;
        public boolean cancelled = false;
        public RouteDownloader listener;
        public int mode;
        public float speed;
        public String plateNumber;
        public LatLng startPoint;
        public LatLng endPoint;
        public float bearing;
        public boolean avoidCongestion;
        public boolean avoidHighway;
        public boolean avoidToll;
        public boolean avoidFerry;
        public List<LatLng> waypoints;
        public int strategy;
        public String sentence;
        public int routeFlag;
        public int vehicleType;

        public FirstVoiceSearchTask(LatLng startPoint, LatLng endPoint, float bearing, boolean avoidCongestion,
                             boolean avoidHighway, boolean avoidToll, boolean avoidFerry,
                             List<LatLng> waypoints, int strategy, int mode, float speed, String plateNumber, int routeFlag, int vehicleType) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.bearing = bearing;
            this.avoidCongestion = avoidCongestion;
            this.avoidHighway = avoidHighway;
            this.avoidToll = avoidToll;
            this.avoidFerry = avoidFerry;
            this.waypoints = waypoints;
            this.strategy = strategy;
            this.mode = mode;
            this.speed = speed;
            this.plateNumber = plateNumber;
            this.routeFlag = routeFlag;
            this.vehicleType = vehicleType;

        }

        public boolean isSearchCancelled(){
            return this.cancelled;
        }

        /**
         * Sets the flag that makes onPostExecute skip its callbacks. It then cancels and clears
         * the outer searchRouteTask field, whichever task that field currently holds.
         */
        public void cancelSearch(boolean cancel) {
            cancelled = cancel;
            searchRouteTask.cancel(true);
            searchRouteTask = null;
        }

        @Override
        public ArrayList<RouteInfo> doInBackground(Void... params) {
            try {
                RouteSearchClient client = new RouteSearchClient(null, navigationFlag.getSearchParams());
                client.setSearchSession(listener);
                // Hand the recent GPS fixes to the engine before searching
                List<DIDILocation> didiGPSLocations = DIDILocBusinessHelper.getInstance().getRecentGPSLocations(20);
                if (didiGPSLocations != null) {
                    for (DIDILocation didiGPSLocation : didiGPSLocations) {
                        if (didiGPSLocation != null) {
                            GpsLocation gpsLocation = new GpsLocation();
                            gpsLocation.latitude = didiGPSLocation.getLatitude();
                            gpsLocation.longitude = didiGPSLocation.getLongitude();
                            gpsLocation.time = didiGPSLocation.getTime();
                            gpsLocation.localTime = didiGPSLocation.getLocalTime();
                            gpsLocation.accuracy = didiGPSLocation.getAccuracy();
                            gpsLocation.altitude = didiGPSLocation.getAltitude();
                            gpsLocation.bearing = didiGPSLocation.getBearing();
                            NavUtils.addGpsLocation(gpsLocation);
                        }
                    }
                }
                PlanState state = client.searchRouteAndParse(context, startPoint, endPoint, bearing
                        , avoidCongestion, avoidHighway, avoidToll, avoidFerry, waypoints, mode, speed, plateNumber, routeFlag, vehicleType, "", 0L, false, 0);
                if (state != null && state.plans != null && state.plans.size() > 0) {
                    searchId = state.count;
                    return new ArrayList<>(state.plans);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
            return null;
        }

        //算路回调
        @Override
        public void onPostExecute(ArrayList<RouteInfo> routes) {
            super.onPostExecute(routes);

            HWLog.j("hw", "SearchRouteTask for FirstVoice end");

            // The sentence is reset before the cancelled check, so it is cleared even when the
            // result is dropped.
            setSentence("");
            if (cancelled) {
                return;
            }
            for (SearchRouteListener callback : callbacks) {
                if (callback != null) {
                    callback.onFinishToSearch(new SearchRouteResultWrapper.Builder()
                            .setRoutes(routes)
                            .setErrMessage(String.valueOf(searchId))
                            .build());
                    // Logs the first route's start sentence once for each notified listener, and
                    // only when at least one route came back.
                    if (routes != null && routes.size() > 0) {
                        HWLog.j("hw", "route size = " + routes.size() + " ,RouteStartNaviSentence = " + routes.get(0).getRouteStartNaviSentence());
                    }
                }
            }
            callbacks.clear();
            // The outer field no longer points at a finished task. On the cancelled path this line
            // is not reached, so cancelSearch clears the field itself.
            searchRouteTask = null;
            // Falls back to calculateRoute(0) only when this search produced no routes and
            // ApolloConfig is disabled. A non-null but empty list never occurs here, because
            // doInBackground returns null instead.
            if (routes == null && !ApolloConfig.isEnabled()) {
                calculateRoute(0);
            }
        }

        public void setListener(RouteDownloader listener) {
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            HWLog.j("hw", "SearchRouteTask for FirstVoice start");
            for (SearchRouteListener callback : callbacks) {
                if (callback != null) {
                    callback.onBeginToSearch();
                }
            }
        }

        public void addCallback(SearchRouteListener callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

    }
}

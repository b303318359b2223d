package app.navi.route.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.navi.engine.GpsLocation;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.net.RequestListener2;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import app.navi.plan.RouteSearchClient;
import app.navi.route.RouteDownloader;
import navigation.view.PlanState;

/**
 * One route request of the navigation (a first route, a refresh, a reroute...): the driver's and the trip's
 * parameters, searched at the route service off the main thread; the subclass hears of the start and of the end
 * (routes, or the service's code), and says which codes are retried and after how long.
 */
public abstract class RouteSearchBase {
    /** Codes of requests that did not reach an answer: cancelled, no answer. */
    public static final int CODE_CANCELLED = 90000;
    public static final int CODE_NO_ANSWER = 90001;
    /** The most retries of one request. */
    static final int MAX_RETRIES = 10;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final DriverParams driverParams;
    public final NaviParams naviParams;
    /** The same parameters under the name some requests use. */
    public final NaviParams params;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RequestStateDispatcher dispatcher = new RequestStateDispatcher();
    public int eventType;
    private long delayMs;
    private int retries;
    private volatile boolean requesting;
    private volatile int generation;

    public RouteSearchBase(DriverParams driverParams, NaviParams naviParams) {
        this.driverParams = driverParams;
        this.naviParams = naviParams;
        this.params = naviParams;
    }

    public abstract void onStart();

    public abstract void onStop(@NonNull RouteError error);

    public abstract boolean shouldRetry(int errorCode);

    public abstract void onRetry(int retryTimes);

    /** The request's type as the route service counts it (0 unless the request says otherwise). */
    public int getRequestType() {
        return 0;
    }

    /** The wait before a retry; 5 s unless the request says otherwise. */
    public long getRetryDelay(int retryTimes) {
        return 5000L;
    }

    public void setStateListener(@Nullable NavigationEngine.NavigationRequestStateListener listener) {
        dispatcher.listener = listener;
    }

    /** Waits this long (ms) before the first search. */
    public void setDelay(int delayMs) {
        this.delayMs = Math.max(0, delayMs);
    }

    public boolean isRequesting() {
        return requesting;
    }

    /** Whether the routes found are flagged for a forced reroute (the trip's request asked for one). */
    public boolean isNeedFlag() {
        return naviParams.forceYaw;
    }

    /** The kind of search (the request's event type). */
    public int getSearchMode() {
        return naviParams.getEventType();
    }

    public void execute() {
        eventType = naviParams.getEventType();
        requesting = true;
        retries = 0;
        final int run = ++generation;
        onStart();
        handler.postDelayed(() -> search(run), delayMs);
    }

    /** Drops the request: its answer is not handed on; a running request ends as cancelled. */
    public void cancel() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        if (requesting) {
            requesting = false;
            onStop(new RouteError(null, String.valueOf(CODE_CANCELLED), "cancelled"));
        }
    }

    private void search(final int run) {
        EXECUTOR.execute(() -> {
            PlanState state = request();
            handler.post(() -> {
                if (run == generation) {
                    answer(run, state);
                }
            });
        });
    }

    private void answer(int run, @Nullable PlanState state) {
        int code = state == null ? CODE_NO_ANSWER : state.count;
        boolean found = state != null && state.plans != null && !state.plans.isEmpty();
        if (!found && shouldRetry(code) && retries < MAX_RETRIES) {
            retries++;
            onRetry(retries);
            handler.postDelayed(() -> search(run), getRetryDelay(retries));
            return;
        }
        requesting = false;
        ArrayList<RouteInfo> routes = found ? new ArrayList<RouteInfo>(state.plans) : null;
        onStop(new RouteError(routes, String.valueOf(code), state == null ? "no answer" : state.label));
    }

    /** The search at the route service, for the trip's ends and the pass points not yet reached. */
    @Nullable
    PlanState request() {
        NaviPoi start = naviParams.getStartPoint();
        NaviPoi end = naviParams.getEndPoint();
        if (start == null || start.point == null || end == null || end.point == null) {
            return null;
        }
        List<LatLng> via = new ArrayList<>();
        if (naviParams.getPassPoints() != null) {
            for (NaviPoi poi : naviParams.getPassPoints()) {
                if (poi != null && poi.point != null) {
                    via.add(poi.point);
                }
            }
        }
        Context context = HWContextProvider.getContext();
        GpsLocation fix = naviParams.getCurrentPoint();
        try {
            RouteSearchClient client = new RouteSearchClient(null, true);
            client.setSearchSession(session(start.point, end.point));
            client.setViaPoints(via);
            return client.searchRouteAndParse(context, start.point, end.point, fix == null ? 0f : fix.bearing, false, false, false,
                    false, null, 0, fix == null ? 0f : fix.speed, naviParams.getRouteScene(), naviParams.getEventType(), 0, "",
                    naviParams.getLastRouteId(), false, retries);
        } catch (Exception e) {
            HWLog.j("RouteSearchBase", "search failed: " + e);
            return null;
        }
    }

    /** The request as the route service takes it: who asks (the driver's ticket and ids) and the trip's two ends. */
    private RouteDownloader session(final LatLng from, final LatLng to) {
        return new RouteDownloader() {
            @Override
            public RequestListener2 createRequest() {
                RequestListener2 request = new RequestListener2();
                request.sourceType = driverParams == null ? 0 : driverParams.getSource();
                request.bizType = driverParams == null ? 0 : driverParams.getBizType();
                request.ticket = driverParams == null ? "" : driverParams.getTicket();
                String userId = driverParams == null ? null : driverParams.getUserId();
                request.driverId = userId == null || userId.isEmpty() ? "0" : userId;
                request.didiVersion = driverParams == null ? "" : driverParams.getDidiVersion();
                request.dispatchId = driverParams == null ? "" : driverParams.getDispatchId();
                request.dispatchType = driverParams == null ? "" : driverParams.getDispatchType();
                request.traverId = naviParams.getTripId();
                request.startPoint = new RequestListener2.Point(from.latitude, from.longitude);
                request.endPoint = new RequestListener2.Point(to.latitude, to.longitude);
                return request;
            }
        };
    }
}

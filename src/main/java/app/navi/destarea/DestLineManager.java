/*
 * Draws a straight two-point polyline from the car marker's position to the destination point, and
 * keeps it current while the map runs. attach stores the map, destination and EngineConfig and
 * hands mapCallback to r2. Each firing of that callback is throttled through lastUpdateTime and
 * then posts updateLine to the main-thread handler. updateLine creates the line on the first call
 * that passes its checks and afterwards only replaces its two points. detach passes null to r2,
 * removes the line and drops the map and car-marker references.
 */
package app.navi.destarea;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;

import app.map.model.MapMarker;
import app.map.model.MapPolyline;
import app.navi.engine.NavUtils;
import map.navigation.camera.EngineConfig;

import java.util.ArrayList;
import java.util.List;

public class DestLineManager {

    public MapPolyline line; //终点和车之间直线
    /**
     * Car marker whose getPosition() gives the line's start. It is set by setRouteData and cleared
     * by detach, and updateLine does nothing while it is null.
     */
    public MapMarker routeData;
    public LatLng destPoint;
    public DidiMap map;
    public EngineConfig routeState;
    /**
     * Read only when a line is created, where false makes the new line start hidden; changing it
     * later through setDrawEnabled does not touch an existing line.
     */
    public boolean enabled = true;
    /**
     * Together with NavUtils.isLineEnabled() this gates updateLine; when either is false, an
     * existing line is hidden instead of moved.
     */
    public boolean visibleFlag = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long lastUpdateTime = 0;

    public static DestLineManager INSTANCE;

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls get the
     * same object.
     */
    public static DestLineManager getInstance() {
        synchronized (DestLineManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new DestLineManager();
            }
        }
        return INSTANCE;
    }

    // 地图回调，限制刷新频率后在主线程更新直线
    public DidiMapExt.a mapCallback = new DidiMapExt.a() {
        @Override
        public void a() {
            // Throttle in HWSystem.currentTime() units: after a post at 100, a firing at 110
            // (difference 10) is dropped and one at 130 (difference 30) posts again.
            if ((HWSystem.currentTime() - lastUpdateTime) > 25) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The map field is read when the Runnable runs, so an update queued before
                        // detach finds null and returns.
                        updateLine(map);
                    }
                });
                // The timestamp is taken right after posting, so the window restarts from the
                // post, not from when updateLine actually runs.
                lastUpdateTime = HWSystem.currentTime();
            }
        }
    };

    public void attach(DidiMap map, LatLng destPoint, EngineConfig routeState) {
        this.destPoint = destPoint;
        this.routeState = routeState;
        this.map = map;
        // Only a DidiMapExt receives the callback; for any other map the fields are stored but
        // nothing drives updates.
        if (map != null && map instanceof DidiMapExt) {
            DidiMapExt mapExt = (DidiMapExt) map;
            mapExt.r2(mapCallback);
        }
    }

    public void setRouteData(MapMarker carMarker) {
        this.routeData = carMarker;
    }

    public void detach(DidiMap map) {
        if (map != null && map instanceof DidiMapExt) {
            DidiMapExt mapExt = (DidiMapExt) map;
            mapExt.r2(null);
            removeLine();
        }
        this.routeData = null;
        this.map = null;
    }

    private void removeLine() {
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    private void updateLine(DidiMap map) {
        if (map == null) {
            return;
        }
        if (NavUtils.isLineEnabled() && visibleFlag) {
            // Drawing happens only when getMode() returns 1 and a car marker is known; otherwise
            // any existing line is left exactly as it is.
            if (routeState.getMode() != 1 || routeData == null) {
                return;
            }

            List<LatLng> points = new ArrayList<>();
            LatLng startPoint = routeData.getPosition();

            if (startPoint == null || destPoint == null) {
                return;
            }

            // The first qualifying update creates the polyline already holding both points and
            // returns; later updates reuse it and swap in the new pair.
            if (line == null) {
                line = createLine(map, startPoint, destPoint);
                return;
            }

            points.add(startPoint);
            points.add(destPoint);
            line.setPoints(points);
        } else {
            // Hiding rather than removing keeps the polyline, so setVisible(true) can show it
            // again.
            if (null != line && line.isVisible()) {
                line.setVisible(false);
            }
        }
    }

    /**
     * Builds the options from the two endpoints and fixed style values, then removes any previous
     * line so only one is held. The options are passed to the map's i2 and its result is returned;
     * when that is null, line stays null and the next update tries again.
     */
    private MapPolyline createLine(DidiMap map, LatLng startPoint, LatLng endPoint) {

        List<LatLng> list = new ArrayList<>();
        list.add(startPoint);
        list.add(endPoint);

        if (list.isEmpty()) {
            return null;
        }

        PolylineOptions options = new PolylineOptions();
        options.n0(list);
        options.p0(5);
        options.n(Color.parseColor("#F62E2B"));
        options.x0(1.5f);
        options.y0(11);
        options.j(false);
        options.d0(true);
        removeLine();
        MapPolyline mapPolyline = map.i2(options);
        if (mapPolyline == null) {
            return null;
        }
        if (!enabled) {
            mapPolyline.setVisible(false);
        }
        return mapPolyline;
    }

    public void setDestPoint(LatLng point) {
        destPoint = point;
    }

    /**
     * Stores the flag for later updates and applies it at once to an existing line, but only when
     * its visibility differs.
     */
    public void setVisible(boolean visible) {
        this.visibleFlag = visible;
        if (null != line && line.isVisible() != visible) {
            line.setVisible(visible);
        }
    }

    public void setDrawEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

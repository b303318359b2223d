/*
 * Bridges the map's route-binding hook to a StyleConfig binder. Each raw position is copied into a
 * CarLocation and bound to the route set by setRoute. The bound point is converted to Mercator and
 * returned with its index, offset, heading and offset rate.
 */
package navigation.view;

import app.map.mjo.CoordinateUtils;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import app.navi.engine.CarLocation;
import nav.util.StyleConfig;
import app.navi.core.engine.geo.MercatorPoint;

import java.util.ArrayList;

public class VecRouteBinder implements DidiMapExt.RouteBindEngine {
    /**
     * Initialized in the constructor and released when this object is finalized.
     */
    private final StyleConfig binder = new StyleConfig("VecBind");

    public VecRouteBinder() {
        this.binder.init();
    }

    @Override
    public DidiMapExt.BindPos bindPos(LatLng pos, float angle, float speed, float location_accuracy, long time_ms) {
        CarLocation location = new CarLocation();
        location.point = new LatLng(pos.latitude, pos.longitude);
        location.direction = angle;
        location.speed = speed;
        location.accuracy = location_accuracy;
        location.timestamp = time_ms;
        CarLocation output = new CarLocation();
        boolean valid = this.binder.bind(location, output);
        MercatorPoint mer = CoordinateUtils.latLngToMercator(output.point);
        DidiMapExt.BindPos bindPos = new DidiMapExt.BindPos();
        // A failed bind reports index -1, while bindOk separately mirrors output.valid.
        bindPos.index = valid ? output.index : -1;
        bindPos.shapeOffset = output.shapeOffset;
        bindPos.pos = new DidiMapExt.Mercator();
        // Mercator y goes in the latitude field and x in longitude.
        bindPos.pos.latitude = mer.y;
        bindPos.pos.longitude = mer.x;
        bindPos.bindOk = output.valid;
        bindPos.heading = output.direction;
        // Must follow the pos, index and shapeOffset assignments, which it reads.
        bindPos.offsetRate = this.binder.calcOffsetRate(bindPos.pos, bindPos.index, bindPos.shapeOffset);
        return bindPos;
    }

    @Override
    public void setRoute(ArrayList<DidiMapExt.Mercator> routePoints) {
        this.binder.setRoute(routePoints);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.binder.release();
    }
}

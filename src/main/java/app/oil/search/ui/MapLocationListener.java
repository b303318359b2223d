/*
 * Handles location callbacks for MapAndListActivity. A failure shows a short toast asking the user
 * to try again. A success writes the coordinates into the activity's public fields and recentres
 * its map.
 */
package app.oil.search.ui;

import android.widget.Toast;

import com.didi.energy.location.CityBean;
import com.didi.energy.location.LocationListener;
import com.didi.oil.search.MapAndListActivity;

public class MapLocationListener implements LocationListener {

    public final MapAndListActivity activity;

    public MapLocationListener(MapAndListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationError(Error error) {
        // The Error is neither shown nor logged, so the user sees only this fixed retry message.
        Toast.makeText(activity, "定位失败，请重新尝试~", Toast.LENGTH_SHORT).show();
    }

    /**
     * Both coordinates are stored before the map centres on the position; cityBean is ignored.
     */
    @Override
    public void onLocationSuccess(double lat, double lon, CityBean cityBean) {
        activity.latitude = lat;
        activity.longitude = lon;
        activity.moveMapCenter(null, null, true);
    }
}

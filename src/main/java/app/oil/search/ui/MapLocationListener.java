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

    /**
     * Only shows a short toast; the error itself is never inspected.
     */
    @Override
    public void onLocationError(Error error) {
        Toast.makeText(activity, "定位失败，请重新尝试~", Toast.LENGTH_SHORT).show();
    }

    /**
     * Both coordinates are stored before requestData runs; cityBean is ignored.
     */
    @Override
    public void onLocationSuccess(double lat, double lon, CityBean cityBean) {
        MapAndListActivity.setLatitude(activity, lat);
        MapAndListActivity.setLongitude(activity, lon);
        MapAndListActivity.requestData(activity, null, null, true);
    }
}

/*
 * Sends the analytics event gas_c_search_mapscale_ck on every map camera change. Neither the
 * camera position nor the held activity is read.
 */
package app.oil.search.ui;

import com.didi.common.map.Map;
import com.didi.oil.search.MapAndListActivity;

import app.analytics.OmegaTracker;
import app.map.overlay.CameraPosition2;

public class MapScaleListener implements Map.CameraChangeListener {

    public final MapAndListActivity activity;

    public MapScaleListener(MapAndListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition2 cameraPosition) {
        OmegaTracker.track("gas_c_search_mapscale_ck");
    }
}

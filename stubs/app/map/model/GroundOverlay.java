package app.map.model;

import android.graphics.Bitmap;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLngBounds;

/**
 * Stand-in for the vendor map engine's image overlay: a bitmap over bounds, replaceable and removable.
 */
public class GroundOverlay {
    public final String id;
    public TileOverlayOptions options;
    public final DidiMap map;

    public GroundOverlay(String id, TileOverlayOptions options, DidiMap map) {
        this.id = id;
        this.options = options;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public void setBitmap(Bitmap bitmap, LatLngBounds bounds) {
        options = new TileOverlayOptions(bitmap, bounds);
        map.getMapView().invalidate();
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

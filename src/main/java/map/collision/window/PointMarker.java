/*
 * Adapts a view-based marker to the MarkerOverlay interface. Position reads come from the
 * ViewMarker's marker position, writes go through moveTo, and screen points come from its screen
 * pixels. The attach, bind and touch-content hooks are left empty, so nothing is added to a
 * MapOverlay or HWBSManager from here.
 */
package map.collision.window;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.jni.HWBSManager;
import com.didi.hawaii.mapsdkv2.jni.MapOverlay;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import app.map.render.MarkerOverlay;
import app.map.render.OverlayManager;
import app.map.render.ViewMarker;

public class PointMarker extends ViewMarker implements MarkerOverlay {
    public PointMarker(@NonNull OverlayManager overlayManager, @NonNull ViewMarker.ViewMarkerOptions markerOptions, @NonNull FrameLayout frameLayout) {
        super(overlayManager, markerOptions, frameLayout);
    }

    /**
     * Empty body: the marker is drawn through the view passed to the constructor.
     */
    @Override
    public void addTo(MapOverlay overlay) {
    }

    @Override
    public void bindTo(HWBSManager manager, MapOverlay overlay) {
    }

    @Override
    public LatLng getPosition() {
        return super.getMarkerPosition();
    }

    @Override
    public int[] getScreenPoints() {
        return this.getScreenPixels();
    }

    @Override
    public void setTouchableContent(String content) {
    }

    @Override
    public void setPosition(LatLng position) {
        this.moveTo(position);
    }

    /**
     * Always null, so callers get no geographic bounds for this marker.
     */
    @Override
    public LatLngBounds getGeoBound() {
        return null;
    }
}

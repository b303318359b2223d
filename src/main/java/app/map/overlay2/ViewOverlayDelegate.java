/*
 * Places Android views on the map. Each added view becomes a ViewMarker inside one shared,
 * transparent, full-size FrameLayout laid over the MapView, and the marker is registered with the
 * controller. overlayCount counts live view overlays. The container is created by the first add
 * and detached when a removal brings the count back to zero. Markers are returned inside an
 * OverlayToken and never enter the id map.
 */
package app.map.overlay2;

import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;

import app.map.api.ViewOverlayFeature;
import app.map.model.OverlayToken;
import app.map.render.MapController;
import app.map.render.MapMarker;
import app.map.render.ViewMarker;

import java.util.Map;

/**
 * ****************************************
 * 类的介绍:【view图例的供应商】
 * ****************************************
 */
public class ViewOverlayDelegate extends OverlayManager implements ViewOverlayFeature {


    // 【地图】
    @NonNull
    public final DidiMap didiMap;
    /**
     * Raised on each successful add and lowered on each ViewMarker removal. Reaching zero triggers
     * removal of the container.
     */
    public int overlayCount = 0;
    public FrameLayout container = null;
    @NonNull
    public final MapView mapView;

    public ViewOverlayDelegate(@NonNull MapController controller, @NonNull Map<String, Pair<?, MapMarker>> overlays, @NonNull MapView view, @NonNull DidiMap didiMap) {
        super(controller, overlays);
        mapView = view;
        this.didiMap = didiMap;
    }

    @Override
    public OverlayToken addViewOverlay(View view, LatLng latLng) {
        // An anchor of 0.5, 0.5 puts the view's centre on the given point.
        return addViewOverlayAt(view, latLng, 0.5f, 0.5f);
    }

    public OverlayToken addViewOverlayAt(View view, LatLng latLng, float anchorU, float anchorV) {
        // When k2() returns true, nothing is added, the count is unchanged and null is returned,
        // so callers must handle a null token.
        if (didiMap.k2()) return null;

        overlayCount ++;
        ensureContainer();

        ViewMarker.ViewMarkerOptions markerOptions = new ViewMarker.ViewMarkerOptions();
        markerOptions.setEnabled(true);
        markerOptions.view = view;
        markerOptions.position = latLng;
        markerOptions.anchorU = anchorU;
        markerOptions.anchorV = anchorV;
        ViewMarker marker = new ViewMarker(controller, markerOptions, container);
        controller.addOverlay(marker);
        return new OverlayToken(this, marker);
    }

    @Override
    public void updateOverlayPosition(OverlayToken token, Object overlay, LatLng latLng) {
        // Anything that is not a ViewMarker is ignored.
        ViewMarker marker = asViewMarker(overlay);
        if (marker != null) {
            marker.setPosition(latLng);
        }
    }

    @Override
    public void removeOverlay(OverlayToken token, Object overlay) {
        ViewMarker marker = asViewMarker(overlay);
        if (marker != null) {
            controller.removeOverlay(marker);
            // The count drops only for ViewMarkers. At zero the container is detached and cleared,
            // so the next add builds a fresh one.
            if (--overlayCount == 0) {
                if (container != null) {
                    mapView.removeView(container);
                    container = null;
                }
            }
        }
    }

    public static ViewMarker asViewMarker(Object overlay) {
        return (overlay instanceof ViewMarker) ? (ViewMarker) overlay : null;
    }

    // 【确定容器】
    public FrameLayout ensureContainer() {
        if (container == null) {
            container = new FrameLayout(context);
            // Alpha 0 makes the container fully transparent, so the map beneath stays visible.
            container.setBackgroundColor(Color.argb(0, 0xFF, 0xFF, 0xFF));
            // MATCH_PARENT in both directions makes the container cover the whole MapView.
            mapView.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return container;
    }
}

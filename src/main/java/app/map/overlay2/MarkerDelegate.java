/*
 * Builds marker overlays from LineSegmentOptions, registers them in the inherited element map, and
 * applies alpha changes to them by id. The GroundOptionConverter turns the segment options into
 * MarkerOverlay.Options. The new overlay's id goes into an OverlayHandle, and the pair is stored
 * under the handle's id, which setAlpha later looks up.
 */
package app.map.overlay2;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.map.collision.window.MarkerOverlay;
import app.map.controller.IMarkerDelegate;
import app.map.controller.OverlayController;
import app.map.model.LineSegmentOptions;
import app.map.model.OverlayHandle;
import app.map.option.converter.GroundOptionConverter;
import app.map.render.MapController;
import app.map.render.MapOverlay2;

import java.util.Map;

public class MarkerDelegate extends OverlayManager implements IMarkerDelegate {

    public static final GroundOptionConverter converter = new GroundOptionConverter();

    public MarkerDelegate(@NonNull MapController controller, @NonNull Map<String, Pair<?, MapOverlay2>> elements) {
        super(controller, elements);
    }

    @Override
    public void remove(String id) {
        super.remove(id);
    }

    @Override
    public OverlayHandle addMarker(LineSegmentOptions lineSegmentOptions, OverlayController control) {
        // Conversion needs the controller as well as the options, so it happens here rather than
        // inside the overlay.
        MarkerOverlay.Options options = converter.convert(lineSegmentOptions, controller);
        MarkerOverlay marker = new MarkerOverlay(controller, options);
        OverlayHandle handle = new OverlayHandle(lineSegmentOptions, control, marker.getId());
        // The handle's id, taken from marker.getId(), is the key setAlpha must receive.
        putOverlay(handle.getId(), handle, marker);
        return handle;
    }

    @Override
    public void clearMarkers() {
    }

    @Override
    public void setAlpha(String s, float alpha) {
        // The parameter s is the overlay id; an absent id or one mapped to a non-marker overlay
        // leaves everything unchanged.
        Pair<?, MapOverlay2> mapOverlayPair = getOverlay(s);
        if(mapOverlayPair != null)
            if (mapOverlayPair.second instanceof MarkerOverlay) {
                ((MarkerOverlay) mapOverlayPair.second).setAlpha(alpha);
            }
    }

}

/*
 * Registers heat overlays in the inherited element map and forwards point updates to them by id.
 * addHeatOverlay converts the options with a PolygonOptionConverter. It builds a HeatOverlay,
 * wraps that overlay's id in a HeatOverlayHandle and stores the pair under the handle's id. The
 * two-argument updateData resolves that id back to the overlay and replaces its points.
 */
package app.map.overlay2;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.didi.map.alpha.maps.internal.HeatOverlayControl;
import com.didi.map.alpha.maps.internal.IHeatOverlayDelegate;

import app.map.collision.window.HeatOverlay;
import app.map.model.HeatOverlayHandle;
import app.map.model.HeatOverlayOptions;
import app.map.model.HeatPoint;
import app.map.option.converter.PolygonOptionConverter;
import app.map.render.MapController;
import app.map.render.MapOverlay2;

import java.util.List;
import java.util.Map;

public class HeatOverlayDelegate extends OverlayManager implements IHeatOverlayDelegate {

    /**
     * The same converter turns both option objects and point lists into overlay data.
     */
    public static final PolygonOptionConverter converter = new PolygonOptionConverter();

    public HeatOverlayDelegate(@NonNull MapController controller, @NonNull Map<String, Pair<?, MapOverlay2>> elements) {
        super(controller, elements);
    }

    private HeatOverlay getHeatOverlay(String id) {
        final Pair<?, MapOverlay2> pair = getOverlay(id);
        // An id that names another overlay kind yields null, just like an absent id.
        if (pair != null && pair.second instanceof HeatOverlay) {
            return (HeatOverlay) pair.second;
        }
        return null;
    }

    @Override
    public HeatOverlayHandle addHeatOverlay(HeatOverlayOptions options, HeatOverlayControl control) {
        HeatOverlay heat = new HeatOverlay(controller, converter.convert(options, controller));
        HeatOverlayHandle handle = new HeatOverlayHandle(control, heat.getId(), options);
        // Keyed by the handle's id, while the handle was built from heat.getId(); lookups in
        // updateData depend on these being the same value.
        putOverlay(handle.getId(), handle, heat);
        return handle;
    }

    @Override
    public void remove(String id) {
        super.remove(id);
    }

    @Override
    public void updateData(List<HeatPoint> points) {

    }

    @Override
    public void updateData(String id, List<HeatPoint> points) {
        final HeatOverlay heat = getHeatOverlay(id);
        // Points are converted only after the lookup succeeds, and the whole list replaces the
        // previous points rather than being appended.
        if (heat != null) heat.setPoints(converter.convertPoints(points));
    }
}

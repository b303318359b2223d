/*
 * Implements the polygon operations on OverlayManager's id map. addPolygon converts the options
 * with a shared converter, builds a PolygonShape, wraps it in a PolygonOverlay and registers the
 * pair under the polygon's id. Each per-id method looks the pair up and acts only when its marker
 * is a PolygonShape, so unknown ids and other overlay kinds are ignored without error. Stroke
 * width is divided by the screen density before it reaches the shape.
 */
package app.map.overlay2;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.didi.map.alpha.maps.internal.IPolygonDelegate;
import com.didi.map.alpha.maps.internal.PolygonControl;
import com.didi.map.outer.model.LatLng;

import app.map.model.PolygonOptions;
import app.map.model.PolygonOverlay;
import app.map.option.converter.IconOptionConverter;
import app.map.projection.MathUtils;
import app.map.render.MapController;
import app.map.render.MapMarker;
import app.map.render.shape.PolygonShape;
import app.map.util.DensityUtils;

import java.util.List;
import java.util.Map;

/**
 * ****************************************
 * 类的介绍:【Polygon边界的绘制】
 * ****************************************
 */
public class PolygonDelegate extends OverlayManager implements IPolygonDelegate {


    /**
     * Static, so one converter instance serves every PolygonDelegate.
     */
    public static final IconOptionConverter configFactory = new IconOptionConverter();


    public PolygonDelegate(@NonNull MapController controller, @NonNull Map<String, Pair<?, MapMarker>> overlays) {
        super(controller, overlays);
    }

    @Override
    public PolygonOverlay addPolygon(PolygonOptions options, PolygonControl control) {
        PolygonShape.Options tmp = configFactory.convert(options, controller);
        PolygonShape overlay = new PolygonShape(controller, tmp);
        // The overlay is created with the shape's id, which putOverlay below uses as the map key.
        PolygonOverlay polygon = new PolygonOverlay(options, control, overlay.getId());
        putOverlay(polygon.getId(), polygon, overlay);
        return polygon;
    }

    // 【获取边界】
    @Override
    public Rect getBound(String id) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            PolygonShape tmp = (PolygonShape) pair.second;
            // The bound is computed over the whole point array, from index 0 to its length.
            return MathUtils.computeBound(tmp.getPoints(), 0, tmp.getPoints().length);
        }
        return null;
    }

    @Override
    public RectF getPixel20Bound(String id, float padding) {
        return null;
    }

    @Override
    public void polygon_remove(String id) {
        // Drops the map entry and removes the shape from the controller; an unknown id does
        // nothing.
        remove(id);
    }

    @Override
    public void polygon_setFillColor(String id, int color) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            PolygonShape tmp = (PolygonShape) pair.second;
            tmp.setFillColor(color);
        }
    }

    @Override
    public void polygon_setGeodesic(String id, boolean isGeodesic) {

    }

    @Override
    public void polygon_setPoints(String id, List<LatLng> points) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            PolygonShape tmp = (PolygonShape) pair.second;
            tmp.setPoints(points);
        }
    }

    @Override
    public void polygon_setStrokeColor(String id, int color) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            PolygonShape tmp = (PolygonShape) pair.second;
            tmp.setColor(color);
        }
    }

    @Override
    public void polygon_setStrokeWidth(String id, float width) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            PolygonShape tmp = (PolygonShape) pair.second;
            // The width is divided by the value DensityUtils.getDensity returns; for example, 6 at
            // a density of 3.0 becomes 2.0.
            tmp.setWidth(width/ DensityUtils.getDensity(controller.getEnvironment().getContext()));
        }
    }

    @Override
    public void polygon_setVisible(String id, boolean visible) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            // Only the MapMarker setter is needed here, so the pair's marker is used through its
            // base type.
            MapMarker tmp = (MapMarker) pair.second;
            tmp.setVisible(visible);
        }
    }

    @Override
    public void polygon_setZIndex(String id, float zIndex) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            MapMarker tmp = (MapMarker) pair.second;
            // The cast truncates, so a zIndex of 1.8 becomes 1.
            tmp.setZIndex((int) zIndex);
        }
    }

    @Override
    public void setBellowRoute(String id, boolean isBellowRoute) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            PolygonShape tmp = (PolygonShape) pair.second;
            tmp.setBellowRoute(isBellowRoute);
        }
    }

    @Override
    public void setOptions(String id, PolygonOptions options) {
        Pair<?, MapMarker> pair = getOverlay(id);
        if (pair != null && pair.second instanceof PolygonShape) {
            PolygonShape tmp = (PolygonShape) pair.second;
        }
    }

    @Override
    public void clearPolygons() {

    }
}

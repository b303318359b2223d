/*
 * Maps circle calls keyed by string id onto CircleOverlay objects kept in the element map
 * inherited from OverlayManager. addCircle converts the options and builds the overlay. It wraps
 * the overlay's id in a CameraAnimation handle and stores the pair under that id. Each setter then
 * resolves the id back to a CircleOverlay and does nothing when the id is unknown or names another
 * overlay type. getBound measures a stored circle from its own center and radius, while getBounds
 * works from any center and radius in meters-to-pixel Mercator space.
 */
package app.map.overlay2;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.map.alpha.maps.internal.CircleControl;
import com.didi.map.alpha.maps.internal.ICircleDelegate;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import map.collision.window.CircleOverlay;
import app.map.model.CameraAnimation;
import app.map.model.CircleOptions;
import app.map.option.converter.CircleOptionConverter;
import app.map.projection.MathUtils;
import app.map.projection.MercatorProjection;
import app.map.render.MapController;
import app.map.render.MapOverlay;
import app.map.render.MapOverlay2;
import app.map.util.DensityUtils;
import app.map.util.GeoUtils;

import java.util.Map;

public final class CircleDelegate extends OverlayManager implements ICircleDelegate {

    /**
     * A single converter is shared by every instance; addCircle and setOptions both pass it the
     * controller along with the options.
     */
    public static final CircleOptionConverter converter = new CircleOptionConverter();

    public CircleDelegate(@NonNull MapController controller,
                          @NonNull Map<String, Pair<?, MapOverlay2>> elements) {
        super(controller, elements);
    }

    @Nullable
    private CircleOverlay getCircle(String id) {
        // The instanceof check makes an id that maps to some other MapOverlay2 resolve to null
        // instead of failing with a ClassCastException, so callers only need the null test.
        final Pair<?, MapOverlay2> pair = getOverlay(id);
        if (pair != null && pair.second instanceof CircleOverlay) {
            return (CircleOverlay) pair.second;
        }
        return null;
    }

    @Override
    public CameraAnimation addCircle(CircleOptions options, CircleControl control) {
        // The options are converted before construction, so the overlay is born with its final
        // style; its id comes from the overlay itself, not from the options.
        CircleOverlay circle = new CircleOverlay(controller, converter.convert(options, controller));
        CameraAnimation circleAnimation = new CameraAnimation(options, control, circle.getId());
        // Registered under the overlay's own id, the same value given to the CameraAnimation,
        // which is what lets later circle_* calls with that id find it.
        putOverlay(circle.getId(), circleAnimation, circle);
        return circleAnimation;
    }

    @Override
    public void circle_remove(String id) {
        remove(id);
    }

    @Override
    public void circle_setCenter(String id, @NonNull LatLng latLng) {
        CircleOverlay circle = getCircle(id);
        if(circle != null) circle.setCenter(latLng);
    }

    @Override
    public void circle_setFillColor(String id, int color) {
        CircleOverlay circle = getCircle(id);
        if(circle != null) circle.setFillColor(color);
    }

    @Override
    public void circle_setRadius(String id, double radius) {
        CircleOverlay circle = getCircle(id);
        // The radius is narrowed from double to float here, so very large or very precise radii
        // lose digits.
        if(circle != null) circle.setRadius((float) radius);
    }

    @Override
    public void circle_setStrokeColor(String id, int color) {
        CircleOverlay circle = getCircle(id);
        if(circle != null) circle.setBorderColor(color);
    }

    @Override
    public void circle_setStrokeWidth(String id, float width) {
        CircleOverlay circle = getCircle(id);
        // The width is divided by the density derived from the map's current scale: with width 6
        // and a density of 3 the overlay receives 2.
        if(circle != null) circle.setBorderWidth(width / DensityUtils.getDensity(controller.getMap().getScale()));
    }

    @Override
    public void circle_setVisible(String id, boolean visible) {
        MapOverlay overlay = getCircle(id);
        if(overlay != null) overlay.setVisible(visible);
    }

    @Override
    public void circle_setZIndex(String id, float zIndex) {
        MapOverlay overlay = getCircle(id);
        // The cast truncates toward zero: 2.7 becomes 2 and -1.5 becomes -1, so nearby fractional
        // z-indexes can collide.
        if(overlay != null) overlay.setZIndex((int) zIndex);
    }

    @Override
    public Rect getBound(String id) {
        // Stays null when the id does not name a circle.
        final Rect rect;
        Pair<?, MapOverlay2> mapOverlayPair = getOverlay(id);
        if (mapOverlayPair != null && mapOverlayPair.second instanceof CircleOverlay) {
            rect = new Rect();
            CircleOverlay mCircle = (CircleOverlay) mapOverlayPair.second;
            DoublePoint center = GeoUtils.latLngToDoublePoint(mCircle.getCenter());
            double radius = ( mCircle.getRadius());
            // The box is center ± radius on both axes of the DoublePoint space; south-west adds to
            // y, so y grows southward there.
            LatLng southWest = GeoUtils.doublePointToLatLng(new DoublePoint(center.x - radius, center.y + radius));
            LatLng northEast = GeoUtils.doublePointToLatLng(new DoublePoint(center.x + radius, center.y - radius));
            // Degrees are scaled by 1E6 and truncated to int, e.g. longitude 116.3975 becomes
            // 116397500.
            rect.left = (int) (southWest.longitude * 1E6);
            rect.bottom = (int) (southWest.latitude * 1E6);
            rect.right = (int) (northEast.longitude * 1E6);
            rect.top = (int) (northEast.latitude * 1E6);
        }else
            rect = null;
        return rect;
    }

    @Override
    public RectF getPixel20Bound(String id, float level) {
        return null;
    }

    @Override
    public LatLngBounds getBounds(LatLng mCenter, double mRadius) {
        if (mCenter == null)
            return null;
        // 若半径为0，返回center
        if (mRadius == 0)
            return new LatLngBounds(mCenter, mCenter);
        // Returns a point mRadius away from the center as [longitude, latitude], which is why
        // index 1 is passed first to LatLng below.
        double[] left = MathUtils.getDestination(mCenter.longitude, mCenter.latitude, mRadius);

        DoublePoint centerPoint = MercatorProjection.toPixel(mCenter, null);
        DoublePoint outPoint = MercatorProjection.toPixel(new LatLng(left[1], left[0]), null);

        // Straight-line pixel distance to that point, so the box size does not depend on the
        // bearing getDestination used: offsets of 3 and 4 pixels give 5.
        double pixEvery = Math.sqrt(Math.pow((outPoint.x - centerPoint.x), 2) + Math.pow((outPoint.y - centerPoint.y), 2));

        // A square with half-side pixEvery around the center; adding to y gives the south-west
        // corner because pixel y grows southward.
        DoublePoint leftTop = new DoublePoint(centerPoint.x - pixEvery, centerPoint.y + pixEvery);
        DoublePoint rightBottom = new DoublePoint(centerPoint.x + pixEvery, centerPoint.y - pixEvery);

        LatLng sw = MercatorProjection.toLatLng(leftTop, null); // 转为经纬度
        LatLng ne = MercatorProjection.toLatLng(rightBottom, null);

        return new LatLngBounds(sw, ne);

    }

    @Override
    public void clearCircles() {
    }

    @Override
    public void setOptions(String id, CircleOptions options) {
        final CircleOverlay circle = getCircle(id);
        // The whole option set is re-converted and replaced, not merged; an unknown id skips
        // conversion entirely.
        if (circle !=null) circle.updateOption(converter.convert(options, controller));
    }

}

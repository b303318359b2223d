/*
 * Wraps a WidthAdjustable map element and the CircleOptions given at construction. Removal and
 * radius changes are forwarded to that element when it is present. A MapNotExistApiException from
 * it is logged rather than thrown.
 */
package app.map.overlay;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import map.element.ElementOptions;
import map.element.MapElement;
import map.element.MapErrors;
import map.element.WidthAdjustable;

public class CircleWrapper implements MapElement {
    public WidthAdjustable circle;
    public CircleOptions options;

    public CircleWrapper(WidthAdjustable circle, CircleOptions options) {
        this.circle = circle;
        this.options = options;
    }

    public void remove() {
        // A null element makes remove a no-op, so the wrapper can be built around nothing.
        if (circle != null) {
            try {
                circle.remove();
            } catch (MapNotExistApiException e) {
                MapErrors.logNotSupported(e);
            }
        }
    }

    /**
     * The radius is passed to the element's setWidth. The stored options are not updated.
     */
    public void setRadius(float radius) {
        if (circle != null) {
            try {
                circle.setWidth(radius);
            } catch (MapNotExistApiException e) {
                MapErrors.logNotSupported(e);
            }
        }
    }

    @Override
    public ElementOptions getOptions() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getZIndex() {
        return 0;
    }

    @Override
    public void setZIndex(int zIndex) {
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public List<LatLng> getPoints() {
        return null;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void applyOptions(ElementOptions options) {

    }
}

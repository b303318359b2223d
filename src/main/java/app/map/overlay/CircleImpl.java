/*
 * Wraps a map ExtendedShape as a circle MapElement and keeps the last applied CircleOptions2
 * alongside it as a local record of the circle's state. Each setter pushes its value to the shape
 * first and only then mirrors it into the options. A MapNotExistApiException from the shape is
 * therefore logged and leaves the options unchanged. Getters read the options rather than the
 * shape, returning 0, false or null until applyOptions has stored some. Identity for equals and
 * hashCode comes from the shape's id.
 */
package app.map.overlay;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.ArrayList;
import java.util.List;

import map.element.ElementOptions;
import map.element.ExtendedShape;
import map.element.MapElement;
import map.element.MapErrors;

/**
 * 圆
 */
public class CircleImpl implements MapElement {
    /**
     * The native shape that every change goes to. It is set once by the constructor and is never
     * null-checked, so it must be non-null.
     */
    public ExtendedShape delegate;

    /**
     * Null until applyOptions succeeds; setScale and every option-backed getter depend on it.
     */
    public CircleOptions2 options;

    public CircleImpl(ExtendedShape shape) {
        this.delegate = shape;
    }

    @Override
    public Object getTag() {
        return delegate.getTag();
    }

    /**
     * Returns a one-element list holding the center, and that element is null while no options are
     * set.
     */
    @Override
    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        points.add(getCenter());
        return points;
    }

    @Override
    public void applyOptions(ElementOptions elementOptions) {
        // Options of any other type are ignored without logging.
        if (!(elementOptions instanceof CircleOptions2)) {
            return;
        }
        try {
            delegate.setStyle((CircleOptions2) elementOptions);
            // Stored only after setStyle returns, so a failed style leaves the previous options in
            // place.
            options = (CircleOptions2) elementOptions;
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

    public void setScale(float scale) {
        try {
            if (options != null) {
                // Scales the stored radius rather than the shape's current one, and never writes
                // back to the options, so scales do not compound. For example, radius 100 with
                // scale 1.5 gives 150, and a later scale of 2 gives 200, not 300.
                delegate.setRadius(options.getRadius() * scale);
            }
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

    public LatLng getCenter() {
        if (null == options) {
            return null;
        }
        return options.getCenter();
    }

    /**
     * Equals tests if two geoPoints have the same ID (not the same reference)
     *
     * @param object object
     * @return test for equality
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof CircleImpl)) {
            return false;
        }
        if (this == object) {
            return true;
        }

        // A null id, as when getId catches MapNotExistApiException, makes two distinct circles
        // unequal, though the same instance still equals itself through the reference check above.
        String id = getId();
        if (null == id) {
            return false;
        }

        // Check if the supplied object has the same id as this geoPoint
        return id.equals(((CircleImpl) object).getId());
    }

    public int getFillColor() {
        if (null == options) {
            return 0;
        }
        return options.getFillColor();
    }

    @Override
    public String getId() {
        try {
            return delegate.getId();
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
            return null;
        }
    }

    @Override
    public ElementOptions getOptions() {
        return options;
    }

    public double getRadius() {
        if (null == options) {
            return 0;
        }
        return options.getRadius();
    }

    public int getStrokeColor() {
        if (null == options) {
            return 0;
        }
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        if (null == options) {
            return 0;
        }
        return options.getStrokeWidth();
    }

    @Override
    public int getZIndex() {
        if (null == options) {
            return 0;
        }
        return options.getPriority();
    }

    @Override
    public int hashCode() {
        String id = getId();
        if (null == id) {
            return 0;
        }
        return id.hashCode();
    }

    @Override
    public boolean isClickable() {
        if (null == options) {
            return false;
        }
        return options.isClickable();
    }

    @Override
    public boolean isVisible() {
        if (null == options) {
            return false;
        }
        return options.isVisible();
    }

    public void setCenter(LatLng latlng) {
        try {
            delegate.setCenter(latlng);
            // Options are updated only when present, so before applyOptions this setter changes
            // the shape alone and getCenter still returns null.
            if (options != null) {
                options.setCenter(latlng);
            }
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

    public void setFillColor(int fillColor) {
        try {
            delegate.setFillColor(fillColor);
            if (options != null) {
                options.setFillColor(fillColor);
            }
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

    public void setRadius(double radius) {
        try {
            // A NaN radius returns early without touching the shape or the options.
            if (Double.isNaN(radius)) {
                String message = "error radius is = " + radius;
                return;
            }

            delegate.setRadius(radius);
            if (options != null) {
                options.setRadius(radius);
            }
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

    public void setStrokeColor(int strokeColor) {
        try {
            delegate.setStrokeColor(strokeColor);
            if (options != null) {
                options.setStrokeColor(strokeColor);
            }
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

    public void setStrokeWidth(float width) {
        try {
            delegate.setStrokeWidth(width);
            if (options != null) {
                options.setStrokeWidth(width);
            }
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        try {
            delegate.setVisible(visible);
            if (options != null) {
                options.setVisible(visible);
            }
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

    @Override
    public void setZIndex(int elevation) {
        try {
            // The z-index is stored as the options' priority, which is the value getZIndex reads
            // back.
            delegate.setZIndex(elevation);
            if (options != null) {
                options.setPriority(elevation);
            }
        } catch (MapNotExistApiException  ex) {
            MapErrors.logNotSupported(ex);
        }
    }

}

/*
 * Represents one polygon already drawn on the map by pairing the PolygonOptions it was drawn with,
 * a PolygonControl and the overlay id. Getters read from the local options. Setters send the
 * change to the control by id, then copy it into the options so later reads match. Identity rests
 * on the id alone, since equals and hashCode both use it. Several methods return early, or return
 * a fallback, when no control is attached.
 */
package app.map.model;

import android.graphics.Rect;
import android.graphics.RectF;

import com.didi.map.alpha.maps.internal.PolygonControl;
import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * a Polygon is a surrounded closed area.<br>
 * it is drawn up by a serial of LatLng as its vertex,and it has Stroke Color
 * and width。<br>
 * 
 * @see PolygonOptions
 * @see PolygonControl
 */
public final class PolygonOverlay implements MapOverlay2 {
    public PolygonOptions options = null;
    /**
     * equals and hashCode call methods on this value, so it must be non-null for either of them to
     * work.
     */
    public String id = "";
    public PolygonControl control = null;

    public PolygonOverlay(PolygonOptions options, PolygonControl control,
            String overlayId) {
        this.id = overlayId;
        this.options = options;
        this.control = control;
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PolygonOverlay)) {
            return false;
        }
        PolygonOverlay other = (PolygonOverlay) o;
        // Two overlays with the same id are equal even when their options or controls differ.
        return this.id.equals(other.id);
    }

    @Override
    public Rect getBound() {
        // Without a control, an empty all-zero Rect is returned rather than null.
        if (null == control) {
            return new Rect();
        }
        return control.getBound(id);
    }

    @Override
    public RectF getPixel20Bound(float scale, float offsetX, float offsetY) {
        // Without a control the fallback here is null, unlike the empty Rect from getBound.
        if (null == control) {
            return null;
        }
        return control.getPixel20Bound(id, scale);
    }

    public void remove() {
        if (null == control) {
            return;
        }
        control.polygon_remove(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * The below-route state is stored in the options' italic flag, so options.isItalic() reports
     * it afterwards. With no control, neither the control nor the options change.
     */
    public void setBelowRoute(boolean below) {
        if (null == control) {
            return;
        }
        control.setBellowRoute(this.id, below);
        this.options.setItalic(below);
    }

    public void setFillColor(int fillColor) {
        control.polygon_setFillColor(id, fillColor);
        options.setFillColor(fillColor);
    }

    /**
     * The control gets the new options first, then the local reference is replaced. From then on
     * the getters read from the new object, and nothing from the old options is carried over.
     */
    public void setOptions(PolygonOptions options) {
        control.setOptions(id, options);
        this.options = options;
    }

    /**
     * The control is updated first. The local list is then cleared and refilled with these points,
     * so getPoints afterwards returns the options' own list, not the argument.
     */
    public void setPoints(List<LatLng> points) {
        if (null == control) {
            return;
        }
        control.polygon_setPoints(id, points);
        options.setPoints(points);
    }

    public void setStrokeColor(int strokeColor) {
        control.polygon_setStrokeColor(id, strokeColor);
        options.setStrokeColor(strokeColor);
    }

    public void setStrokeWidth(float strokeWidth) {
        control.polygon_setStrokeWidth(id, strokeWidth);
        options.setStrokeWidth(strokeWidth);
    }

    public void setVisible(boolean visible) {
        control.polygon_setVisible(id, visible);
        options.setVisible(visible);
    }

    /**
     * As with the other setters, the control is updated before the local options, which keeps
     * getZIndex in step with what the control was told.
     */
    public void setZIndex(float zIndex) {
        control.polygon_setZIndex(id, zIndex);
        options.setZIndex(zIndex);
    }
}

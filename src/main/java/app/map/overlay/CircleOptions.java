/*
 * Holds the settings for a map circle: centre, an edge point, radius, stroke width and fill
 * colour. Setters return this for chaining, and getters return the fields unchanged. Centre and
 * edge stay null and radius and stroke width stay 0 until they are set.
 */
package app.map.overlay;

import android.graphics.Color;

import com.didi.common.map.model.LatLng;

import map.element.ElementOptions;

public class CircleOptions extends ElementOptions {
    public LatLng center;
    public LatLng edge;
    public float radius;
    public float strokeWidth;
    /**
     * The default fill has alpha 17 out of 255, so it is mostly see-through.
     */
    public int fillColor = Color.argb(17, 0, 163, 255);

    public CircleOptions() {
    }

    public CircleOptions setCenter(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions setStrokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions setEdge(LatLng edge) {
        this.edge = edge;
        return this;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public LatLng getEdge() {
        return this.edge;
    }

    public LatLng getCenter() {
        return this.center;
    }

    public float getRadius() {
        return this.radius;
    }
}

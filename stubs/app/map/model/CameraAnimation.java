package app.map.model;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;

/**
 * Stand-in for the vendor map engine's circle overlay (the engine names it CameraAnimation): its options
 * are what MapView draws.
 */
public class CameraAnimation {
    public final String id;
    public CircleOptions options;
    public final DidiMap map;

    public CameraAnimation(String id, CircleOptions options, DidiMap map) {
        this.id = id;
        this.options = options == null ? new CircleOptions() : options;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public void setStyle(CircleOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public void setCenter(LatLng center) {
        options.center = center;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public void setRadius(double radius) {
        options.radius = radius;
    }

    public double getRadius() {
        return options.radius;
    }

    public void setFillColor(int color) {
        options.fillColor = color;
    }

    public void setStrokeColor(int color) {
        options.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth = width;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

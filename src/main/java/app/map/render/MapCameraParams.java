package app.map.render;

import com.didi.map.outer.model.LatLng;

/**
 * One state of the map camera: its centre, zoom, rotation and tilt (degrees), as the camera animations step through
 * them.
 */
public final class MapCameraParams {

    private LatLng center;
    private float zoom;
    private float rotation;
    private float tilt;

    public MapCameraParams(LatLng center, float zoom, float rotation, float tilt) {
        update(center, zoom, rotation, tilt);
    }

    public void update(LatLng center, float zoom, float rotation, float tilt) {
        this.center = center;
        this.zoom = zoom;
        this.rotation = rotation;
        this.tilt = tilt;
    }

    public LatLng getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }

    public float getRotation() {
        return rotation;
    }

    public float getTilt() {
        return tilt;
    }
}

/*
 * Holds the starting settings for a map view in public fields with fluent setters. Options can be
 * chained from new MapOptions() or createDefault() and then read back through the getters. Most
 * setters return this, but setMapType and setScrollEnabled return void and so end a chain.
 */
package app.map.camera;

import com.didi.map.outer.model.CameraPosition;

public class MapOptions {
    public int displayMode;
    public CameraPosition cameraPosition;
    public boolean indoorEnabled;
    public int mapType;
    public boolean rotateEnabled;
    public boolean satelliteEnabled;
    public boolean scrollEnabled;
    public boolean tiltEnabled;
    public float tiltAngle;
    public boolean traffic;

    /**
     * Sets explicit defaults: traffic, tilt and scroll off, displayMode 0, tiltAngle 35 and a
     * fixed starting camera. indoorEnabled, rotateEnabled, satelliteEnabled and mapType keep
     * Java's defaults of false and 0.
     */
    public MapOptions() {
        super();
        this.traffic = false;
        this.tiltEnabled = false;
        this.scrollEnabled = false;
        this.displayMode = 0;
        this.tiltAngle = 35f;
        this.cameraPosition = new CameraPosition(new com.didi.map.outer.model.LatLng(40.053036, 116.306178), 17f, 0f, 0f);
    }

    /**
     * The chained setters only repeat what the constructor already leaves, false for indoor,
     * satellite and rotate. The camera position is built from the same values, so the result
     * differs from new MapOptions() only in holding its own CameraPosition instance.
     */
    public static MapOptions createDefault() {
        com.didi.map.outer.model.CameraPosition position = new com.didi.map.outer.model.CameraPosition(new com.didi.map.outer.model.LatLng(40.053036, 116.306178), 17f, 0f, 0f);
        return new MapOptions().setIndoorEnabled(false).setSatelliteEnabled(false).setRotateEnabled(false).setCameraPosition(position);
    }

    public MapOptions setCameraPosition(com.didi.map.outer.model.CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        return this;
    }

    public com.didi.map.outer.model.CameraPosition getCameraPosition() {
        return this.cameraPosition;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    public int getMapType() {
        return this.mapType;
    }

    public float getTiltAngle() {
        return this.tiltAngle;
    }

    public boolean isTiltEnabled() {
        return this.tiltEnabled;
    }

    public boolean isScrollEnabled() {
        return this.scrollEnabled;
    }

    public MapOptions setSatelliteEnabled(boolean enabled) {
        this.satelliteEnabled = enabled;
        return this;
    }

    public boolean isSatelliteEnabled() {
        return this.satelliteEnabled;
    }

    public MapOptions setIndoorEnabled(boolean enabled) {
        this.indoorEnabled = enabled;
        return this;
    }

    public boolean isIndoorEnabled() {
        return this.indoorEnabled;
    }

    public MapOptions setRotateEnabled(boolean enabled) {
        this.rotateEnabled = enabled;
        return this;
    }

    public boolean isRotateEnabled() {
        return this.rotateEnabled;
    }

    public boolean isTrafficEnabled() {
        return this.traffic;
    }

    public MapOptions setTiltAngle(float tiltAngle) {
        this.tiltAngle = tiltAngle;
        return this;
    }

    public MapOptions setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    /**
     * Returns void, so it cannot be chained like setTiltEnabled or setTrafficEnabled. The value is
     * stored without any range check.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public MapOptions setTiltEnabled(boolean enabled) {
        this.tiltEnabled = enabled;
        return this;
    }

    /**
     * Writes the traffic field, which isTrafficEnabled reads.
     */
    public MapOptions setTrafficEnabled(boolean enabled) {
        this.traffic = enabled;
        return this;
    }
}

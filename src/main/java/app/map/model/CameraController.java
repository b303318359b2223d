package app.map.model;

import com.didi.map.outer.model.LatLng;

/**
 * The map's locator and camera follower during navigation: where the car icon stands, whether the camera follows it,
 * and how it is drawn. The map facade hands it out ({@code DidiMapExt.getCameraController()}).
 */
public class CameraController implements MapOverlay2 {
    public LatLng position;
    public float heading;
    public boolean visible;

    public void setPosition(LatLng position, float heading) {
        this.position = position;
        this.heading = heading;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Moves the locator and keeps its heading. */
    public void setPosition(LatLng position) {
        setPosition(position, heading);
    }

    /* The navigation view's members: the locator's icons, drawing order, display and follow modes, and the matched
       position it is moved to. */
    public BitmapDescriptor2 carIcon;
    public BitmapDescriptor2 lightIcon;
    public float zIndex;
    public float locatorZIndex;
    public boolean enabled = true;
    public boolean showTraffic = true;
    public boolean showRoute = true;
    public boolean displayMode;
    public int style;
    public int followMode;
    public int naviMode;
    public int state;
    public boolean destroyed;

    public void setCarIcon(BitmapDescriptor2 icon) {
        carIcon = icon;
    }

    /** Same as setCarIcon. */
    public void setIcon(BitmapDescriptor2 icon) {
        setCarIcon(icon);
    }

    public void setLightIcon(BitmapDescriptor2 icon) {
        lightIcon = icon;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setLocatorZIndex(float zIndex) {
        locatorZIndex = zIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Enabled and not destroyed: the locator follows the car. */
    public boolean isActive() {
        return enabled && !destroyed;
    }

    public void setShowTraffic(boolean show) {
        showTraffic = show;
    }

    public void setShowRoute(boolean show) {
        showRoute = show;
    }

    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setFollowMode(int followMode) {
        this.followMode = followMode;
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Moves the locator to a fix; animate is the engine's choice and the stand-in moves at once. */
    public void updatePosition(boolean animate, LatLng position, float heading) {
        setPosition(position, heading);
    }

    /** Moves the locator to a fix matched to the route; false when there is no point to move to. */
    public boolean updateMatchedPosition(boolean bound, LatLng point, float heading, float direction, float speed,
                                         int linkIndex, boolean onLink, long time, long routeId) {
        if (point == null || !isActive()) {
            return false;
        }
        setPosition(point, heading);
        return true;
    }

    /** Back to the first state: icons kept, position dropped. */
    public void reset() {
        position = null;
        heading = 0;
        state = 0;
    }

    public void clear() {
        reset();
        visible = false;
    }

    public void destroy(boolean keepIcons) {
        clear();
        destroyed = true;
        if (!keepIcons) {
            carIcon = null;
            lightIcon = null;
        }
    }

    @Override
    public String getId() {
        return "locator";
    }

    /** The locator's place in E6 degrees (a point rect); empty while it has no position. */
    @Override
    public android.graphics.Rect getBound() {
        if (position == null) {
            return new android.graphics.Rect();
        }
        int lat = (int) Math.round(position.latitude * 1e6);
        int lng = (int) Math.round(position.longitude * 1e6);
        return new android.graphics.Rect(lng, lat, lng, lat);
    }

    /** The map the locator is on (set by the map); the navigation camera moves it with the car. */
    public com.didi.map.outer.map.DidiMap map;

    /** The locator to the car and the camera onto it at the level, tilt and map angle given; the stand-in moves at once. */
    public void animateTo(boolean animate, LatLng car, float carAngle, float mapAngle, float level, float skew) {
        setPosition(car, carAngle);
        if (map != null) {
            map.setCamera(car, level, skew, mapAngle);
        }
    }

    /** The car along the route's points from one index to the next, ending at the car; the stand-in moves at once. */
    public void animateAlongRoute(boolean animate, float carAngle, float mapAngle, float skew, float level,
                                  float heightPercent, java.util.List<LatLng> points, int from, int to, LatLng car) {
        animateTo(animate, car, carAngle, mapAngle, level, skew);
    }
}

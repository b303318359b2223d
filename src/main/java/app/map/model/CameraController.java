package app.map.model;

import com.didi.map.outer.model.LatLng;

/**
 * The map's locator and camera follower during navigation: where the car icon stands, whether the camera follows it,
 * and how it is drawn. The map facade hands it out ({@code DidiMapExt.getCameraController()}).
 */
public class CameraController {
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

    /** Short names the code uses for setPosition (heading kept) and setVisible. */
    public void r(LatLng position) {
        setPosition(position, heading);
    }

    public void u(boolean visible) {
        setVisible(visible);
    }
}

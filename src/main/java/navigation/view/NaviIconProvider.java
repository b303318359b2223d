/*
 * Loads the car and stay-point icons lazily from asset files, picking the night or day file by the
 * night flag, and caches each one. Changing the mode drops both cached icons, so the next getter
 * call loads the file for the new mode.
 */
package navigation.view;

import app.map.model.BitmapDescriptor2;
import app.map.model.BitmapDescriptorFactory;

/** The navigation view's car and stay-point icons, day or night, from the map assets. */
public class NaviIconProvider {
    private boolean night;
    private BitmapDescriptor2 carIcon;
    private BitmapDescriptor2 stayIcon;

    public void setNightMode(boolean night) {
        // Only a real change of mode clears the cache; setting the same mode keeps the icons
        // already loaded.
        if (this.night != night) {
            release();
        }
        this.night = night;
    }

    public BitmapDescriptor2 getCarIcon() {
        if (carIcon == null) {
            carIcon = BitmapDescriptorFactory.fromAsset(night ? "hawaii_locator_light_grey.png" : "hawaii_locator_light.png");
        }
        return carIcon;
    }

    public BitmapDescriptor2 getStayIcon() {
        if (stayIcon == null) {
            stayIcon = BitmapDescriptorFactory.fromAsset(night ? "navi_stay_point_night.png" : "navi_stay_point.png");
        }
        return stayIcon;
    }

    public void release() {
        carIcon = null;
        stayIcon = null;
    }
}

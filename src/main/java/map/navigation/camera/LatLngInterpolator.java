/*
 * Linearly interpolates between two coordinates, treating latitude and longitude separately.
 */
package map.navigation.camera;

import com.didi.map.outer.model.LatLng;

public final class LatLngInterpolator {
    public LatLng interpolate(float fraction, LatLng a, LatLng b) {
        // Fraction 0 gives a and 1 gives b; a=(10,20), b=(20,40) at 0.25 gives (12.5,25).
        double latitude = (b.latitude - a.latitude) * fraction + a.latitude;
        double longitude = (b.longitude - a.longitude) * fraction + a.longitude;
        return new LatLng(latitude, longitude);

    }
}

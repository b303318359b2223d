/*
 * Contract for a location provider: activate gives it a listener that receives Location updates
 * and orientation floats, and deactivate is the paired call to stop.
 */
package app.map.camera;

import android.location.Location;

public interface LocationSource2 {
    interface LocationSourceListener {
        void onLocationChanged(Location location);

        void onOrientationChanged(float orientation);
    }

    void activate(LocationSourceListener listener);

    void deactivate();
}

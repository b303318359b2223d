/*
 * Reports whether navigation runs and starts it toward a coordinate.
 */
package e.poi.api;

import android.content.Context;

public interface NavigationHelper {
    boolean isNavigating();
    void startNavigation(Context context, double latitude, double longitude, String poiId);
}

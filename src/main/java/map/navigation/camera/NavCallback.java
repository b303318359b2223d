/*
 * Contract for attaching and detaching result listeners and reading the current speed and GPS
 * position.
 */
package map.navigation.camera;

import app.navi.callback.ResultListener;
import app.navi.engine.GpsLocation;

public interface NavCallback {
    void onAttach(ResultListener resultListener);

    void onDetach(ResultListener resultListener);

    double getSpeed();

    GpsLocation getPosition();
}

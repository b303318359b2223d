package map.navigation.camera;

import app.navi.callback.ResultListener;
import map.sdk.model.NavPosition;

/**
 * Supplies the current speed and position, and takes result listeners through attach and detach.
 */
public interface NavCallback {
    void onAttach(ResultListener resultListener);

    void onDetach(ResultListener resultListener);

    double getSpeed();

    NavPosition getPosition();
}

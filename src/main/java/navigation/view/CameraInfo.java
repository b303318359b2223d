/*
 * Plain data holder grouping a CarLocation, a visibility flag and a NavSignInfo.
 */
package navigation.view;

import app.navi.engine.CarLocation;
import app.navi.engine.NavSignInfo;

public class CameraInfo {

    public CarLocation camera;

    public boolean visible;

    public NavSignInfo guide;
}

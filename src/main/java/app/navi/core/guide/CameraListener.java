package app.navi.core.guide;

import com.didi.navi.core.model.NavArrivedEventBackInfo;

import app.navi.engine.NavSignInfo;
import map.navigation.camera.AttachPoint;

/**
 * Where a guidance engine reports the car's matched position and its arrival.
 */
public interface CameraListener {
    void onAttachPointUpdate(String routeId, AttachPoint point, NavSignInfo sign, boolean draw);

    void onDestinationArrived(String routeId, NavArrivedEventBackInfo info);
}

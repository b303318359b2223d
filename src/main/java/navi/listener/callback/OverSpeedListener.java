package navi.listener.callback;

import navi.model.OverSpeedData;

/** Told when the car goes over the speed limit. */
public interface OverSpeedListener {
    void onOverSpeed(OverSpeedData data);
}

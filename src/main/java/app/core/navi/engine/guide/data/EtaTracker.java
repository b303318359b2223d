package app.core.navi.engine.guide.data;

import com.didi.hawiinav.swig.RGDIInfo_t;

/** Time and distance left to the current target, as the guidance engine last reported them. */
public class EtaTracker implements Cloneable {
    /** Metres. */
    public int distanceToTarget;
    /** Seconds. */
    public int timeToTarget;
    /** Metres to the final destination. */
    public int distanceToEnd;
    /** Seconds to the final destination. */
    public int timeToEnd;
    /** 0 nothing reported yet, 1 reported. */
    public int status;

    public void update(RGDIInfo_t info) {
        distanceToTarget = info.getDistanceOfVehicleToTarget();
        timeToTarget = info.getTimeOfVehicleToTarget();
        distanceToEnd = info.getDistanceOfVehicleToEndTarget();
        timeToEnd = info.getTimeOfVehicleToEndTarget();
        status = 1;
    }

    public EtaTracker copy() throws CloneNotSupportedException {
        return (EtaTracker) clone();
    }
}

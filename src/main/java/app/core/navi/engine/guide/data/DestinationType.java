package app.core.navi.engine.guide.data;

import com.didi.hawiinav.swig.RGDIDestination_t;
import com.didi.hawiinav.swig.RGDIInfo_t;

/**
 * What the guidance engine reports about the destination it counts down to: the index of the target (a pass point,
 * or the pass point count for the final destination) and the remaining time (s) and distance (m) to it, which the
 * engine bridge hands to the route as its ETA and EDA.
 */
public class DestinationType {
    /** A report without a destination. */
    public static final DestinationType NONE = new DestinationType(-1, 0, 0);

    public final int index;
    /** Remaining time to the target, seconds. */
    public final int errorCode;
    /** Remaining distance to the target, metres. */
    public final int errorType;

    public DestinationType(int index, int errorCode, int errorType) {
        this.index = index;
        this.errorCode = errorCode;
        this.errorType = errorType;
    }

    public static DestinationType from(RGDIInfo_t info) {
        RGDIDestination_t dest = info == null ? null : info.getInfoDIDest();
        if (dest == null) {
            return NONE;
        }
        return new DestinationType(dest.getIndex(), info.getTimeOfVehicleToTarget(), info.getDistanceOfVehicleToTarget());
    }
}

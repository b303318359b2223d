package com.didichuxing.bigdata.dp.locsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The location SDK's business-side helper: what route planning and guidance read of the SDK's
 * recent GPS fixes (their history trajectory).
 */
public class DIDILocBusinessHelper {

    private static final DIDILocBusinessHelper INSTANCE = new DIDILocBusinessHelper();

    public static DIDILocBusinessHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK's recent GPS fixes, at most {@code count}, oldest first. The SDK keeps its last fix,
     * so this is that fix when it came from GPS; empty when the SDK has not started, has no fix,
     * or its last fix is from the network.
     */
    public List<DIDILocation> getRecentGPSLocations(int count) {
        List<DIDILocation> result = new ArrayList<>();
        IDIDILocationManager manager = DIDILocationManager.getDefaultImpl();
        DIDILocation last = manager == null ? null : manager.getLastKnownLocation();
        if (count > 0 && last != null && isGps(last.getSource())) {
            result.add(last);
        }
        return result;
    }

    private static boolean isGps(String source) {
        return DIDILocation.SOURCE_GPS.equals(source) || DIDILocation.SOURCE_FLP_GPS.equals(source);
    }

    private volatile Boolean mLocationSwitchOff;

    /** The location switch as the strategy last found it; a change is logged. */
    public void notifyLocationSwitchOffChange(boolean switchOff) {
        Boolean last = mLocationSwitchOff;
        mLocationSwitchOff = switchOff;
        if (last != null && last != switchOff) {
            LogHelper.forceLogBamai("location switch " + (switchOff ? "off" : "on"));
        }
    }
}

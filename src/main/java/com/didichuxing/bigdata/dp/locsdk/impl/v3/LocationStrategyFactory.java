package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

/**
 * Makes the strategy the location loop runs: the full strategy (GPS or the fused provider through
 * the GPS/fused-location unifier, the network-location service, the system's network provider,
 * Bluetooth scans), or in degrade mode the degrade strategy (GPS, the system's network provider,
 * then the network-location service).
 */
public final class LocationStrategyFactory {
    private static final LocationStrategyFactory INSTANCE = new LocationStrategyFactory();

    private LocationStrategyFactory() {
    }

    public static LocationStrategyFactory getIntance() {
        return INSTANCE;
    }

    public ILocationStrategy createLocationStrategy(Context context, int coordinateType, boolean isInDegrade) {
        return isInDegrade ? new DIDILocationDegradeStrategy(context) : new DIDILocationStrategy(context);
    }
}

package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

/**
 * Makes the strategy the location loop runs. The build holds the degrade strategy (GPS, the
 * system's network provider, then the network-location service); the full strategy over the
 * GPS/fused-location unifier is not in the build, so the loop runs the degrade strategy in
 * either mode.
 */
public final class LocationStrategyFactory {
    private static final LocationStrategyFactory INSTANCE = new LocationStrategyFactory();

    private LocationStrategyFactory() {
    }

    public static LocationStrategyFactory getIntance() {
        return INSTANCE;
    }

    public ILocationStrategy createLocationStrategy(Context context, int coordinateType, boolean isInDegrade) {
        return new DIDILocationDegradeStrategy(context);
    }
}

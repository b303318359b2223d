package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

/** Where the location loop hands each result: a fix or an error, with the loop's tick (ms since its interval was set). */
public interface LocationUpdateInternalListener {
    void onLocationUpdate(DIDILocation location, long monotonicTime);

    void onLocationErr(ErrInfo errInfo, long monotonicTime);
}

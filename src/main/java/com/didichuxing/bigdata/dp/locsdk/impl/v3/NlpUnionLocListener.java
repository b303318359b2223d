/*
 * Receives each union location result or error, together with the interval count accumulated by
 * NlpUnionLocConfessor's loop.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

public interface NlpUnionLocListener {

    void onLocationUpdate(DIDILocation didiLocation, long intervalCount);

    void onLocationErr(ErrInfo errInfo, long intervalCount);

}

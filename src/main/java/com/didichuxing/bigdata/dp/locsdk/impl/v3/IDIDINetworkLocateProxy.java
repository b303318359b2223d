/*
 * Contract for network-location handling: manage builds LocData from a DIDINLPRequester and an
 * ErrInfo, while the others clear history or set the network and last locations.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;

public interface IDIDINetworkLocateProxy {

    LocData manage(DIDINLPRequester requester, ErrInfo errInfo);

    void cleanHistory(boolean isCache);

    void setNlpLoc(DIDILocation loc);

    void setLastLoc(DIDILocation loc);

    void cleanHistoryWithGps(DIDILocation loc);
}

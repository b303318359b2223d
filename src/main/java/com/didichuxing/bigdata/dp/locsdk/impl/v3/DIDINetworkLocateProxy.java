package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/**
 * The network locate of DIDINLPManager: sends the requester's request with the system network
 * fix and the last position handed out, keeps the answer in the cache of earlier answers, and
 * makes the answer's most confident position a LocData labelled with the provider that found it.
 */
public class DIDINetworkLocateProxy implements IDIDINetworkLocateProxy {
    public static final String PREFIX_ANDROID = "android_";

    public final Context mContext;
    public DIDILocation mNlpLoc;
    public DIDILocation mLastLoc;

    public DIDINetworkLocateProxy(Context context) {
        mContext = context;
    }

    @Override
    public LocData manage(DIDINLPRequester requester, ErrInfo errInfo) {
        LocationServiceRequest request = requester.getRequestData();
        if (request.wifis.isEmpty() && request.cell.cellid_bsid == 0 && request.cell.neighcells.isEmpty()) {
            // nothing to locate by (the caller reports 103)
            return null;
        }
        requester.appendExtraOSNLPData(mNlpLoc);
        requester.appendLastLocation(mLastLoc);
        long start = SystemClock.elapsedRealtime();
        LocationServiceResponse reply = requester.requestNetworkLocation(errInfo);
        long elapsed = SystemClock.elapsedRealtime() - start;
        if (reply == null || reply.ret_code != 0 || reply.locations == null || reply.locations.isEmpty()) {
            return null;
        }
        LocCacheManager.getInstance().updateDDNLPLocation(reply, elapsed);
        location_info_t best = reply.locations.get(0);
        for (location_info_t info : reply.locations) {
            if (info.confidence > best.confidence) {
                best = info;
            }
        }
        String provider = best.loc_provider != null && best.loc_provider.startsWith(PREFIX_ANDROID)
                ? best.loc_provider.substring(PREFIX_ANDROID.length()) : String.valueOf(best.loc_provider);
        String source = provider.equals("didi_wifi") ? DIDILocation.SOURCE_NLP_WIFI : DIDILocation.SOURCE_NLP_CELL;
        long now = System.currentTimeMillis();
        LocData data = new LocData(best.lon_gcj, best.lat_gcj, best.accuracy, best.confidence, best.spd, now, now,
                SystemClock.elapsedRealtime(), source, reply.getCoordinateType(), provider, best.dir, best.satellite_num);
        LogHelper.logBamai("network location " + provider + " " + data.lat + "," + data.lon + " acc=" + data.accuracy);
        return data;
    }

    @Override
    public void cleanHistory(boolean isCache) {
        mLastLoc = null;
        if (!isCache) {
            mNlpLoc = null;
        }
    }

    @Override
    public void setNlpLoc(DIDILocation loc) {
        mNlpLoc = loc;
    }

    @Override
    public void setLastLoc(DIDILocation loc) {
        mLastLoc = loc;
    }

    /** A GPS fix replaces the history: it is the position the next answer is judged from. */
    @Override
    public void cleanHistoryWithGps(DIDILocation loc) {
        mLastLoc = loc;
        mNlpLoc = null;
    }
}

/*
 * Builds one network-location request from the current Wi-Fi scan, the detected cells and cached
 * earlier fixes, posts it as UTF-8 JSON and parses the reply with Gson. getRequestData builds the
 * request on first use and keeps it, so every append call and the later send work on that same
 * object. The type fixed at construction picks the NLT or non-NLT variant of most cache lookups.
 * Failures come back as a null result, with the reason written into the caller's ErrInfo.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One request to the network-location service: made of what the phone sees now (Wi-Fi access
 * points, cells) and what the caches keep (earlier fixes and answers), sent as JSON, answered
 * with the positions the service finds.
 */
public class DIDINLPRequester {
    public static final String URL = "https://map.example/v3/network_location";
    /** the request of the location loop's network locate ("NLT"); the union request sends its own counts */
    public static final int TYPE_NLT = 0;
    public static final int TYPE_UNION = 1;

    public final Context mContext;
    public final int mType;
    /**
     * Null until the first getRequestData call, then reused for the requester's lifetime, so the
     * timestamp, scan and cell data are fixed at that first access.
     */
    public LocationServiceRequest mRequest;

    public DIDINLPRequester(Context context) {
        this(context, TYPE_NLT);
    }

    public DIDINLPRequester(Context context, int type) {
        // Keeps the application context rather than the passed one, so the requester does not hold
        // a shorter-lived context alive.
        mContext = context.getApplicationContext();
        mType = type;
    }

    /**
     * Synchronized so two threads making the first call concurrently still build only one request.
     */
    public synchronized LocationServiceRequest getRequestData() {
        if (mRequest == null) {
            mRequest = build();
        }
        return mRequest;
    }

    private LocationServiceRequest build() {
        // Passed to the four pre-fix cache lookups; the order POI list and the history count
        // ignore it.
        boolean nlt = mType == TYPE_NLT;
        LocationServiceRequest request = new LocationServiceRequest();
        request.timestamp = System.currentTimeMillis();
        request.app_id = mContext.getPackageName();
        request.coordinate_type = DIDILocation.COORDINATE_TYPE_GCJ02;
        WifiManagerWrapper wifi = WifiManagerWrapper.getInstance();
        wifi.init(mContext);
        WifiInfo connection = wifi.getConnectionInfo();
        String connected = connection == null ? null : connection.getBSSID();
        for (ScanResult result : wifi.getScanResults()) {
            LocDataDef.LocWifiInfo info = new LocDataDef.LocWifiInfo();
            info.mac = result.BSSID;
            info.level = result.level;
            info.frequency = result.frequency;
            info.connected = result.BSSID != null && result.BSSID.equals(connected);
            request.wifis.add(info);
        }
        List<Cgi> cgis = CellManager.getInstance(mContext).getDetectedCgiList();
        for (int i = 0; i < cgis.size(); i++) {
            Cgi cgi = cgis.get(i);
            // The first detected cell fills the serving cell and every later one becomes a
            // neighbour.
            if (i == 0) {
                try {
                    request.cell.mcc = Long.parseLong(cgi.mcc);
                    request.cell.mnc_sid = Long.parseLong(cgi.mnc_sid);
                } catch (NumberFormatException e) {
                    // A bad mcc or mnc_sid skips the rest of the first cell, though mcc may
                    // already be set. Later cells still have i > 0, so none takes the serving
                    // slot. For the list [bad, A, B], A and B become neighbours.
                    continue;
                }
                request.cell.lac_nid = cgi.lac_nid;
                request.cell.cellid_bsid = cgi.cid_bid;
                request.cell.rssi = cgi.sig;
                request.cell.type = cgi.type;
            } else {
                neigh_cell_t neigh = new neigh_cell_t();
                neigh.lac = cgi.lac_nid;
                neigh.cid = cgi.cid_bid;
                neigh.rssi = cgi.sig;
                neigh.type = cgi.type;
                request.cell.neighcells.add(neigh);
            }
        }
        LocCacheManager cache = LocCacheManager.getInstance();
        request.pre_gps.addAll(cache.getReqNlpPreGpsList(nlt));
        request.pre_didi_nlp.addAll(cache.getReqNlpPreDDNLPList(nlt));
        request.pre_sys_nlp.addAll(cache.getReqNlpPreSysNlpList(nlt));
        try {
            // The cache lookup itself can throw; pre_cells then stays empty and the rest of the
            // request is still built.
            request.pre_cells.addAll(cache.getReqNlpPreCellList(nlt));
        } catch (NumberFormatException e) {
            LogHelper.forceLogBamai("pre cells skipped: " + e.getMessage());
        }
        request.order_poi.addAll(cache.getOrderPoiList());
        request.loc_history_cnt = cache.getReqNlpLocHistoryCnt();
        return request;
    }

    /**
     * Packs one fix as longitude, latitude, accuracy, bearing, speed and time; the three append
     * methods share it.
     */
    private static gps_info_t infoOf(double lon, double lat, double acy, double dir, double spd, long ts) {
        gps_info_t info = new gps_info_t();
        info.lon = lon;
        info.lat = lat;
        info.acy = acy;
        info.dir = dir;
        info.spd = spd;
        info.ts = ts;
        return info;
    }

    public void appendExtraGPSData(DIDILocation gps) {
        if (gps != null) {
            // Replaces any earlier gps value on the shared request; a null argument leaves it
            // unchanged.
            getRequestData().gps = infoOf(gps.getLongitude(), gps.getLatitude(), gps.getAccuracy(), gps.getBearing(), gps.getSpeed(), gps.getTime());
        }
    }

    public void appendExtraOSNLPData(DIDILocation nlp) {
        if (nlp != null) {
            getRequestData().os_nlp = infoOf(nlp.getLongitude(), nlp.getLatitude(), nlp.getAccuracy(), nlp.getBearing(), nlp.getSpeed(), nlp.getTime());
        }
    }

    public void appendExtraOSNLPData(Location nlp) {
        if (nlp != null) {
            // Wraps the system fix with the current time and converts it to a GCJ-02 OS network
            // fix, then reuses the DIDILocation overload.
            appendExtraOSNLPData(DIDILocation.loadFromSystemLoc(new com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper(nlp, System.currentTimeMillis()),
                    DIDILocation.SOURCE_OS_NLP, DIDILocation.COORDINATE_TYPE_GCJ02));
        }
    }

    /** The last position the SDK handed out, for the service to judge a jump from it. */
    public void appendLastLocation(DIDILocation last) {
        if (last != null) {
            getRequestData().last_loc = infoOf(last.getLongitude(), last.getLatitude(), last.getAccuracy(), last.getBearing(), last.getSpeed(), last.getTime());
        }
    }

    /** Posts a request (its JSON) to the network-location service and returns the answer as it came. */
    public NetUtils.HttpResponse sendRequest(String json) throws IOException {
        return NetUtils.post4(URL, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the request; null when it could not be sent or answered (the error says why: 301 no network). */
    public LocationServiceResponse requestNetworkLocation(ErrInfo errInfo) {
        try {
            // If no append came first, the request is built here; appends made after this call are
            // not in the body sent.
            NetUtils.HttpResponse response = sendRequest(getRequestData().toJson());
            // Any status other than 200, or a missing body, gives error 1000 with the status in
            // the message, such as "http 503".
            if (response.httpRespCode != 200 || response.body == null) {
                errInfo.setErrNo(1000);
                errInfo.setErrMessage("http " + response.httpRespCode);
                return null;
            }
            LocationServiceResponse reply = new Gson().fromJson(response.body, LocationServiceResponse.class);
            // A reply with a nonzero ret_code is still returned; only the message is set and the
            // error number is left unchanged.
            if (reply != null && reply.ret_code != 0) {
                errInfo.setErrMessage(reply.ret_msg);
            }
            return reply;
        } catch (IOException | JsonSyntaxException e) {
            LogHelper.forceLogBamai("network location request failed: " + e);
            // A reply that does not parse gets 1000, like a bad status, and an I/O failure gets
            // 301. String.valueOf turns a missing message into "null".
            errInfo.setErrNo(e instanceof JsonSyntaxException ? 1000 : 301);
            errInfo.setErrMessage(String.valueOf(e.getMessage()));
            return null;
        }
    }
}

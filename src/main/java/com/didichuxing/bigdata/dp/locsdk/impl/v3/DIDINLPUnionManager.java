/*
 * Produces one network-based location per request and hands it back through a callback. During the
 * first few rounds a valid GPS fix is returned directly on the caller's thread. After that, or
 * when there is no fix, a NetworkLocTask is queued on the network thread. The task uses the last
 * union result and the wifi and cell scan to decide whether a new server request is needed, and
 * sends it with GPS and OS network data attached. It falls back to GPS, then the OS network
 * location, then an error, posting the result to the work thread; start and stop decide whether
 * queued tasks do any work.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import com.didichuxing.omega.sdk.Omega;

public class DIDINLPUnionManager {

    public Context mContext;

    /** distance error threshold between nlp location and gps loc in meters */
    public double mXyThreshold = 5.0;
    /** speed threshold for the acceptable location in meters per second */
    public double mSpeedThreshold = 5.0;
    /** holds how many initial rounds have been served */
    public int mRound = 0;
    /** number of initial rounds that may answer with the gps location */
    public int mFromSystemLoc = 5;

    public static final String LOC_PROVIDER_PLATFORM_OF_ANDROID = "android_";

    public interface DIDINLPLocationCallback{
        /**
         * callback based on the location update
         * @param didiLocation
         */
        void onDIDINLPLocationSucc(DIDILocation didiLocation);

        /**
         * fail to get location from network
         * @param errInfo
         */
        void onDIDINLPLocationFail(ErrInfo errInfo);
    }

    /** hold the starting state of this instance */
    public boolean mLocServiceRunning = false;
    /**
     * Token passed with each queued task; it comes from the task class's hash code, so it stays
     * the same for the life of the process.
     */
    public static final int MSG_NETWORK_LOC_TASK = NetworkLocTask.class.hashCode();

    public final OSNLPManager mOSNlpManager;
    public final GPSFLPUnifier mGPSFLPUnifier;

    /** task for network thread to run asynchronously */
    public NetworkLocTask mNetworkLocTask = null;

    public DIDILocation mNlpLocation;
    /**
     * Latest GPS fix, refreshed by the initial-round shortcut, by gpsLocClose2NlpLoc and by each
     * task run, so its value depends on which of these ran last.
     */
    public DIDILocation mGpsLoc;
    public DIDILocation mOsNlpLoc;
    public DIDILocation mLastLocation;
    /**
     * Request data of the last request that returned a usable location; wifiAndCellSimilar
     * compares new scans against it, and it stays null until the first success.
     */
    public LocationServiceRequest mlastNlpRequester;
    /**
     * Last location produced by the server, set only on success; gpsLocClose2NlpLoc measures the
     * GPS fix against it.
     */
    public DIDILocation mLastNlpUnionLoc;

    public static final String TAG = "NetUnion: DIDINLPUnionManager ";

    //入口时间戳
    public long lastEnterTimestamp = 0;

    /**
     * location upload time interval
     */
    public volatile long mLocListenInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

    /**
     * The threshold and round-count fields are replaced here by ApolloProxy's union network
     * parameters, so their field initializers hold only until construction ends.
     */
    public DIDINLPUnionManager(Context context) {
        mContext = context;
        mOSNlpManager = OSNLPManager.getInstance();
        mGPSFLPUnifier = GPSFLPUnifier.getInstance();

        ApolloProxy.UnionNetworkParams params = ApolloProxy.getInstance().getUnionNetworkParams();
        mXyThreshold = params.xy_threshold;
        mSpeedThreshold = params.speed_threshold;
        mFromSystemLoc = params.from_system_loc_num;

        LogHelper.forceLogBamai("DIDINLPUnionManager UNION_NETWORK_PARAMS=" + params.toString());
    }

    public void setInterval(long interval) {
        this.mLocListenInterval = interval;
    }

    public void setLastLoc4Filter(final DIDILocation lastLoc) {
        // The write is posted to the network thread, where NetworkLocTask also runs, so it lands
        // between task runs.
        ThreadDispatcher.getNetThread().post(new Runnable() {
            @Override
            public void run() {
                mLastLocation = lastLoc;
            }
        });
    }

    public void updateNlpLocation(final DIDILocation nlpDLocation) {
        // Posted to the network thread for the same ordering with task runs as setLastLoc4Filter.
        ThreadDispatcher.getNetThread().post(new Runnable() {
            @Override
            public void run() {
                mNlpLocation = nlpDLocation;
            }
        });
    }

    /**
     * A null callback is ignored. The callback may be invoked directly on the calling thread
     * during the initial GPS rounds, or later from the work thread. Nothing is queued if the
     * network thread is not alive.
     */
    public void didiNetworkLocateAsyn(DIDINLPLocationCallback callback) {
        if(callback == null){
            return;
        }

        // mRound grows by one on every call until it reaches mFromSystemLoc, even when there is no
        // GPS fix; e.g. with mFromSystemLoc 5, calls 1 to 5 may answer from GPS and call 6 onward
        // always goes to the network task.
        if(mRound < mFromSystemLoc ) {
            mRound++;
            DIDILocation gpsLoc = getGpsLoc();
            mGpsLoc = gpsLoc;
            if(gpsLoc != null) {
                LogHelper.forceLogBamai(TAG + "initial round " + mRound + " use gps location");
                callback.onDIDINLPLocationSucc(gpsLoc);
                return;
            }
        }

        //using network thread to do the logic
        if(ThreadDispatcher.getNetThread().isAlive()) {
            // Removing the previous task leaves at most one pending; a task that was still queued
            // is dropped and its callback is not called.
            if(mNetworkLocTask != null) {
                ThreadDispatcher.getNetThread().removeCallbacks(mNetworkLocTask);
            }

            mNetworkLocTask = new NetworkLocTask(callback);
            // Queued with the MSG_NETWORK_LOC_TASK token and a delay of 5.
            ThreadDispatcher.getNetThread().postDelayed(MSG_NETWORK_LOC_TASK, mNetworkLocTask, 5);
        }
    }

    /**
     * Runs one locate round on the network thread and delivers at most one result per run through
     * the callback.
     */
    public class NetworkLocTask implements Runnable {

        /** watch out for the memory leak */
        public DIDINLPLocationCallback mCallback;

        public NetworkLocTask(DIDINLPLocationCallback callback) {
            mCallback = callback;
        }

        @Override
        public void run() {
            // stop() does not remove queued tasks; they return here without calling the callback.
            if (!mLocServiceRunning) {
                return;
            }

            lastEnterTimestamp = SystemClock.elapsedRealtime();

            DIDINLPRequester didinlpRequester = new DIDINLPRequester(mContext, 1);
            // make sure that there is necessary data in LocationServiceRequest or skip
            if (!needSendNlpRequest(didinlpRequester.getRequestData())) {
                // needSendNlpRequest has already refreshed mGpsLoc through gpsLocClose2NlpLoc; if
                // the request is skipped but there is no fix, the round still goes to the server.
                if(mGpsLoc != null) {
                    notifyLocationSucc(mGpsLoc);
                    return;
                }
            }

            // gps and os nlp is the backup for didi nlp
            mGpsLoc = getGpsLoc();
            if(mGpsLoc != null) {
                // The GPS and OS network fixes travel with the request and also serve as fallbacks
                // below, in that order.
                didinlpRequester.appendExtraGPSData(mGpsLoc);
            }
            mOsNlpLoc = getOsNlpLoc();
            if(mOsNlpLoc != null) {
                didinlpRequester.appendExtraOSNLPData(mOsNlpLoc);
            }

            ErrInfo errInfo = new ErrInfo();
            // manage returns null on any failure and may record a code in errInfo, which
            // produceErr keeps unless it finds a more specific cause.
            LocData locationInDataModel = manage(didinlpRequester, errInfo);

            if(locationInDataModel != null) {
                // The server result's timestamp is adjusted by LocNTPHelper before conversion, and
                // only this path updates mLastNlpUnionLoc.
                LocNTPHelper.adjustDIDINLPTimestamp(locationInDataModel);
                DIDILocation didiLocation = DIDILocation.loadFromLocData(locationInDataModel, null);
                mLastNlpUnionLoc = didiLocation;
                notifyLocationSucc(didiLocation);
            }else if(mGpsLoc != null) {
                notifyLocationSucc(mGpsLoc);
            }else if(mOsNlpLoc != null) {
                notifyLocationSucc(mOsNlpLoc);
            }else{
                LogHelper.forceLogBamai(TAG + " no location received");
                notifyLocationFail(produceErr(errInfo, didinlpRequester.getRequestData()));
            }
        }

        /**
         * Posts delivery to the work thread and drops the callback reference after it runs, so the
         * caller is not held once answered.
         */
        private synchronized void notifyLocationSucc(final DIDILocation didiLocation) {
            if(mCallback != null) {
                ThreadDispatcher.getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onDIDINLPLocationSucc(didiLocation);
                        //avoid the memory leak
                        mCallback = null;
                    }
                });
            }
        }

        /**
         * Same delivery rule as notifyLocationSucc, for the error path.
         */
        private synchronized void notifyLocationFail(final ErrInfo errInfo) {
            if(mCallback != null) {
                ThreadDispatcher.getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onDIDINLPLocationFail(errInfo);
                        //avoid the memory leak
                        mCallback = null;
                    }
                });
            }
        }
    }

    /**
     * Chooses the error code in a fixed order: missing permission or GPS switched off gives 101;
     * then an empty scan (no wifi, zero cell id and no neighbours) gives 103; then no network
     * gives 301. Only if none of these apply and errInfo still holds 0 is it set to 1000;
     * otherwise the code from the request is kept. A null requestData skips the 103 check.
     */
    private ErrInfo produceErr(ErrInfo error, LocationServiceRequest requestData) {
        if(error == null) {
            return null;
        }

        if(!Utils.isLocationPermissionGranted(mContext) || !SensorMonitor.getInstance(mContext).isGpsEnabled()) {
            error.setErrNo(101);
            error.setErrMessage("无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。");
        } else if((requestData != null && requestData.wifis.isEmpty())&&
                (requestData.cell.cellid_bsid == 0 && requestData.cell.neighcells.isEmpty())) {
            error.setErrNo(103);
            error.setErrMessage("无法获取用于定位的wifi热点或基站信息。");
        } else if(!NetUtils.isNetWorkConnected(mContext)) {
            error.setErrNo(301);
            error.setErrMessage("网络连接错误，请检查网络。");
        } else if(error.getErrNo() == 0) {
            error.setErrNo(1000);
            error.setErrMessage("其他原因引起的定位失败。");
        }
        return error;
    }

    /**
     * filter this location update, which has:
     *      has accepted location;
     *      gps loc is closed to network loc;
     *      gps loc has higher priority;
     * @return gps loc is close to nlp loc, do not send request
     */
    private boolean gpsLocClose2NlpLoc() {
        // Side effect: refreshes mGpsLoc, which NetworkLocTask relies on right after
        // needSendNlpRequest.
        mGpsLoc = getGpsLoc();
        if(mGpsLoc != null && mLastNlpUnionLoc != null) {
            // The fix must be newer than the last server result, lie within mXyThreshold metres of
            // it and move slower than mSpeedThreshold; e.g. with both at 5, a fix 3 m away at 4
            // m/s counts as close, but the same fix at 6 m/s does not.
            if(mLastNlpUnionLoc.getTime() < mGpsLoc.getTime()) {
                double xyDist = DIDILocation.distanceBetween(mGpsLoc, mLastNlpUnionLoc);
                if(xyDist < mXyThreshold) {
                    return mGpsLoc.getSpeed() < mSpeedThreshold;
                }
            }
        }
        return false;
    }

    /**
     * requests the network location and wraps the first returned location
     * @param errInfo
     * @return wrapped location data
     */
    private LocData manage(DIDINLPRequester didinlpRequester, ErrInfo errInfo) {

        // Both times are captured before the request is sent, so the produced location is stamped
        // with when the request started, once as wall-clock time and once as elapsed realtime.
        final long timeOfCreation = System.currentTimeMillis();
        final long sinceBootInMillis = SystemClock.elapsedRealtime();

        LocationServiceRequest requestData = didinlpRequester.getRequestData();
        // The raw location from OSNLPManager is appended as extra OS network data, in addition to
        // what NetworkLocTask.run may already have attached.
        OSLocationWrapper origNlpData = OSNLPManager.getInstance().getOriginNLPLocation();
        if(origNlpData != null) {
            didinlpRequester.appendExtraOSNLPData(origNlpData.getLocation());
        }
        LogHelper.forceLogBamai(TAG + "req:\n" + requestData.toBamaiLog());
        LocationServiceResponse locationServiceResponse = didinlpRequester.requestNetworkLocation(errInfo);

        // Success needs a response with ret_code 0 and at least one location; only the first
        // location is used.
        if (locationServiceResponse != null && locationServiceResponse.ret_code == 0
                && locationServiceResponse.locations != null && !locationServiceResponse.locations.isEmpty()) {
            LogHelper.forceLogBamai(TAG + "response\n" + locationServiceResponse.toJson());
            location_info_t info = locationServiceResponse.locations.get(0);
            String locationProvider = "";
            int unionProvider = -1;
            // Only providers starting with "android_" are recognised, and substring(8) strips that
            // 8-character prefix, e.g. "android_didi_lte" becomes "didi_lte". Any other provider
            // leaves the string empty, so no case matches, unionProvider stays -1 and the default
            // branch returns null.
            if (info.loc_provider.indexOf(LOC_PROVIDER_PLATFORM_OF_ANDROID) == 0) {
                locationProvider = info.loc_provider.substring(8);
            }

            switch (locationProvider) {
                case "gps":
                    unionProvider = 0;
                    break;
                case "nlp":
                    unionProvider = 1;
                    break;
                case "didi_wifi":
                    unionProvider = 2;
                    break;
                // didi_nr, didi_lte now belongs to didi_cell
                case "didi_cell":
                    unionProvider = 3;
                    break;
                case "didi_lte":
                    unionProvider = 4;
                    break;
                case "didi_nr":
                    unionProvider = 5;
                    break;
            }

            String provider = "";
            // Maps the code to a DIDILocation source and a normalised provider name: the lte and
            // nr codes collapse into didi_cell with the cell source, and nlp is renamed
            // nlp_network.
            switch (unionProvider) {
                case 0:
                    provider = DIDILocation.SOURCE_GPS;
                    locationProvider = "gps";
                    break;
                case 1:
                    provider = DIDILocation.SOURCE_OS_NLP;
                    locationProvider = "nlp_network";
                    break;
                case 2:
                    provider = DIDILocation.SOURCE_NLP_WIFI;
                    locationProvider = "didi_wifi";
                    break;
                case 3:
                case 4:
                case 5:
                    provider = DIDILocation.SOURCE_NLP_CELL;
                    locationProvider = "didi_cell";
                    break;
                default:
                    LogHelper.forceLogBamai(TAG +"response invalid provider: "+ locationProvider);
                    return null;
            }

            //--lon  经度
            //--lat  纬度
            //--accu  精度
            //
            //--prov   定位来源
            //--spd    速度
            //--timwOfCreation   定位产生时间
            LocData locationInDataModel = new LocData(info.lon_gcj, info.lat_gcj,
                    info.accuracy, info.confidence, info.spd,
                    timeOfCreation, timeOfCreation, sinceBootInMillis, provider,
                    locationServiceResponse.getCoordinateType(), locationProvider, info.dir, info.satellite_num);

            // Updated only here, so similarity checks always compare against the last request that
            // yielded a location.
            mlastNlpRequester = requestData;

            return locationInDataModel;
        }

        if (locationServiceResponse != null) {
            LogHelper.forceLogBamai(TAG + "req failed：" + locationServiceResponse.toJson());
        }else {
            LogHelper.forceLogBamai(TAG + "req failed：response is null" );
        }

        // The locate_fail event is tracked only for a server error code, not for a null response.
        if (locationServiceResponse != null && locationServiceResponse.ret_code != 0) {
            Omega.trackEvent("locate_fail");
        }

        return null;
    }

    /**
     * filter when the request has some necessities
     */
    private boolean needSendNlpRequest(LocationServiceRequest requestData) {
        // Without any wifi or valid cell, the request goes out only when the GPS fix is not close
        // to the last result. With scan data, it is skipped only when the GPS fix is close and the
        // scan matches the last successful request. gpsLocClose2NlpLoc runs first in both
        // branches, so mGpsLoc is always refreshed.
        if (!wifiAndCellExist(requestData)) {
            return !gpsLocClose2NlpLoc();
        } else {
            return !gpsLocClose2NlpLoc() || !wifiAndCellSimilar(requestData);
        }
    }

    /**
     * A scan counts as present if it has at least one wifi or a cell whose isValid() holds.
     */
    private boolean wifiAndCellExist(LocationServiceRequest requestData) {
        return !requestData.wifis.isEmpty() || requestData.cell.isValid();
    }

    /**
     * Returns false when there is no previous successful request. Wifi lists must have equal size,
     * and every current MAC must appear in the last list with the same level, order ignored: last
     * [A -60, B -70] against current [B -70, A -60] is similar, but current [A -61, B -70] is not.
     */
    private boolean wifiAndCellSimilar(LocationServiceRequest requestData) {
        //last and cur wifi data list should be the same
        if (mlastNlpRequester == null) {
            return false;
        }
        if (requestData.wifis.size() != mlastNlpRequester.wifis.size()) {
            return false;
        }

        //last and cur wifi info should be the same, the same meaning:
        //  1. mac should be the same and
        //  2. level should be the same
        for (LocDataDef.LocWifiInfo curWifiInfo : requestData.wifis) {
            boolean isMatched = false;
            for (LocDataDef.LocWifiInfo wifiInfo : mlastNlpRequester.wifis) {
                if(curWifiInfo.mac.equals(wifiInfo.mac)) {
                    if(curWifiInfo.level != wifiInfo.level) {
                        return false;
                    }
                    isMatched = true;
                }
            }
            if(!isMatched) {
                return false;
            }
        }

        //last and cur cell info should be the same, the same meaning:
        //  1. mcc == mcc && mnc_sid == mnc_sid && lac_nid == lac_nid &&cellid_bsid equal
        //  2. neigh cell number should be the same and for any of one cur neigh cell, there should
        //      be one same neigh cell in last neigh cell list
        if(requestData.cell.mcc != mlastNlpRequester.cell.mcc
            || requestData.cell.mnc_sid != mlastNlpRequester.cell.mnc_sid
            || requestData.cell.lac_nid != mlastNlpRequester.cell.lac_nid
            || requestData.cell.cellid_bsid != mlastNlpRequester.cell.cellid_bsid
            ) {
            return false;
        }
        // Neighbour lists must be the same size and each current neighbour must match one by lac
        // and cid; neighbour signal values are not compared.
        if(requestData.cell.neighcells.size() != mlastNlpRequester.cell.neighcells.size()) {
            return false;
        }

        for (neigh_cell_t curNeigh : requestData.cell.neighcells) {
            boolean isMatched = false;
            for (neigh_cell_t lastNeigh : mlastNlpRequester.cell.neighcells) {
                if (curNeigh.lac == lastNeigh.lac
                        && curNeigh.cid == lastNeigh.cid) {
                    isMatched = true;
                }
            }
            if (!isMatched) {
                return false;
            }
        }

        return true;
    }

    /**
     * get internal gps loc
     * @return a copy of the valid gps location, or null if there is none
     */
    public DIDILocation getGpsLoc() {
        // Returns null when GPSFLPUnifier has no valid fix; otherwise the GCJ-02 location goes
        // through DIDILocation.cloneFrom.
        GPSFLPLocationWrapper wrapper = mGPSFLPUnifier.getValidGPSFLPLocation();
        if(wrapper != null) {
            return DIDILocation.cloneFrom(wrapper.getLocationGCJ02());
        }
        return null;
    }

    public DIDILocation getOsNlpLoc() {
        // Converts the raw OSNLPManager location with the nlp trace source, or returns null when
        // there is none.
        OSLocationWrapper wrapper = mOSNlpManager.getOriginNLPLocation();
        if(wrapper != null) {
            DIDILocation loc = DIDILocation.loadFromSystemLoc(wrapper,
                    ETraceSource.nlp, 1);
            return loc;
        }
        return null;
    }

    /**
     * Only flips the flag read by NetworkLocTask.run; no task is queued or removed here.
     */
    public synchronized void start() {
        if (!mLocServiceRunning) {
            mLocServiceRunning = true;
        }
    }

    public synchronized void stop() {
        if (mLocServiceRunning) {
            mLocServiceRunning = false;
        }
    }

}

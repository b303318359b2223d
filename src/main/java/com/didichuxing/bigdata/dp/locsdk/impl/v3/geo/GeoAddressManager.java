/*
 * Throttles reverse-geocoding of location fixes and keeps the latest result in memory and,
 * optionally, in local storage. reverseAddress screens each fix by foreground state, an in-flight
 * flag, provider, elapsed time and distance before it starts a request. Both the request callback
 * and setLastKnownAddress post an AddressWrapper to a main-looper handler, so handleMessage
 * replaces mLastAddressWrapper, persists it and clears the in-flight flag on the main thread.
 * getLastKnownGeoAddress serves the in-memory result first and falls back to storage. Whenever the
 * held result is replaced, trackDiffCityEvent may report a city change, deduplicated by a stored
 * reverse time.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.geo;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import ext.map.geo.util.GeoDistance;
import e.poi.api.PoiBaseApi;
import ext.poi.api.PoiBaseApiFactory;
import e.h0.a.poi.select.AddressCacheHelper;
import app.poi.base.data.ResultCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GeoAddressManager {
    public static final String TAG = "GeoAddressManager: ";

    public static final String PREFS_CACHED_GEOADDRESS = "PREFS_CACHED_GEOADDRESS";
    public static final String PREFS_LAST_GEOADDRESS_INFO = "PREFS_LAST_GEOADDRESS_INFO";
    public static final String PREFS_LAST_GEOADDRESS_TRACK_ID = "PREFS_LAST_GEOADDRESS_TRACK_ID";

    public final int mMinDisMeter;
    public final int mMinTimeMillis;
    public final boolean mSaveToLocal;
    public final boolean mUseNoneGps;
    public final boolean mTrackDiffCity;
    public final int mTrackRestrictDistance;
    public final Handler mHandler;
    public Context mContext;
    public PoiBaseApi mPoiBaseApi;
    public AddressWrapper mLastAddressWrapper;
    /**
     * Set by postTask and cleared only in handleMessage; while it is true, reverseAddress drops
     * every incoming fix.
     */
    public boolean isRunningReverse = false;
    public ReverseGeoParam reverseGeoParam;

    /**
     * config needs at least six entries: [0] minimum distance in metres, [1] minimum interval in
     * seconds (30 becomes 30000 ms), [2]..[4] flags that are on only when equal to 1, and [5] the
     * distance threshold for city-change tracking.
     */
    public GeoAddressManager(@NonNull Context context, @NonNull int[] config) {
        mContext = context.getApplicationContext();
        mMinDisMeter = config[0];
        mMinTimeMillis = config[1] * 1000;
        mSaveToLocal = (config[2] == 1);
        mUseNoneGps = (config[3] == 1);
        mTrackDiffCity = (config[4] == 1);
        mTrackRestrictDistance = config[5];
        mHandler = new MyHandler(this);

        mPoiBaseApi = PoiBaseApiFactory.createPoiBaseApi(mContext);
        this.dolog("GeoAddressManager init, dis:" + mMinDisMeter + ", time:" + mMinTimeMillis + ", mSaveToLocal:" + mSaveToLocal
                + ", mUseNoneGps:" + mUseNoneGps + ", mTrackDiffCity:" + mTrackDiffCity + ", d:" + mTrackRestrictDistance);
    }

    private void dolog(String s) {
        String str = TAG + s;
        LogHelper.forceLogBamai(str);
    }

    /**
     * Returns the in-memory result when there is one. Otherwise it loads from storage, which
     * yields null when saving is disabled, and adopts the loaded wrapper as the current one, so
     * later calls skip storage.
     */
    @Nullable
    public ReverseGeoResult getLastKnownGeoAddress() {
        if (mLastAddressWrapper != null && mLastAddressWrapper.getReverseAddress() != null) {
            return mLastAddressWrapper.getReverseAddress();
        }

        final AddressWrapper lastAddressFromLocal = loadAddressFromLocal();
        if (lastAddressFromLocal != null) {
            trackDiffCityEvent(mLastAddressWrapper, lastAddressFromLocal);
            mLastAddressWrapper = lastAddressFromLocal;
            return lastAddressFromLocal.getReverseAddress();
        }
        return null;
    }

    /**
     * Each check returns early, so a request starts only for a foreground app with no request in
     * flight and an accepted provider. After the first result, the fix must also be old and far
     * enough. Example: with 30000 ms and 100 m, a fix 40 s and 250 m after the last result
     * triggers a request, while one 20 s later is skipped whatever the distance.
     */
    public void reverseAddress(@NonNull DIDILocation location) {
        if (AppStateMonitor.getInstance().getAppState() != AppStateMonitor.AppState.FOREGROUND) {
            return;
        }
        if (isRunningReverse) {
            return;
        }

        final boolean isGpsProvider = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        if (!mUseNoneGps && !isGpsProvider) {
            return;
        }

        if (mLastAddressWrapper == null) {
            postTask(location, "first");
            return;
        }
        // Time is counted from when the last result arrived, not from when its request was sent; a
        // restored wrapper with time -1 always passes this check.
        final long detalTime = System.currentTimeMillis() - mLastAddressWrapper.getReverseTime();
        if (detalTime < mMinTimeMillis) {
            return;
        }
        final int distance = (int) GeoDistance.getDistance(mLastAddressWrapper.getLongitude(), mLastAddressWrapper.getLatitude(),
                location.getLongitude(), location.getLatitude());
        if (distance < mMinDisMeter) {
            return;
        }

        postTask(location, "detalTime:" + detalTime + ", distance:" + distance);

    }

    /**
     * Accepts a result obtained elsewhere, but only if its first rego_result entry has base_info,
     * whose lat/lng become the stored coordinates. Invalid input is only logged. Valid input goes
     * through the same handler path as network results, so tracking and saving behave identically.
     */
    public void setLastKnownAddress(@NonNull ReverseGeoResult reverseGeoResult, @NonNull String refer) {
        if (reverseGeoResult == null
                || reverseGeoResult.rego_result == null
                || reverseGeoResult.rego_result.size() <= 0
                || reverseGeoResult.rego_result.get(0).base_info == null) {
            this.dolog("setLastKnownAddress fail, refer:" + refer + ", city:"
                    + (reverseGeoResult == null ? null : reverseGeoResult.city_name) + ", "
                    + (reverseGeoResult == null ? null : reverseGeoResult.city_id));
            return;
        }

        final RpcPoiBaseInfo baseInfo = reverseGeoResult.rego_result.get(0).base_info;
        final Message msg = mHandler.obtainMessage(MyHandler.MSG_SUCCESS);
        msg.obj = new AddressWrapper(AddressWrapper.DEFAULT_STR, System.currentTimeMillis(), baseInfo.lat, baseInfo.lng, reverseGeoResult);
        mHandler.sendMessage(msg);

        this.dolog("setLastKnownAddress ok, refer:" + refer + ", city:" + reverseGeoResult.city_name + ", " + reverseGeoResult.city_id
                + ", " + baseInfo.lng + ", " + baseInfo.lat);
    }

    /**
     * The flag is raised before the request so fixes arriving meanwhile are dropped until the
     * handler receives the outcome.
     */
    private void postTask(@NonNull final DIDILocation location, String reson) {
        this.dolog("postTask: " + reson);
        isRunningReverse = true;
        getReverseAddress(location);
    }


    private void getReverseAddress(@NonNull final DIDILocation location) {

        // The fixed request fields are filled once and the object is reused; only the per-fix
        // fields below change on each call.
        if (reverseGeoParam == null) {
            reverseGeoParam = new ReverseGeoParam();
            reverseGeoParam.productid = 30001;
            reverseGeoParam.accKey = "YOUR_ACC_KEY";
            reverseGeoParam.platform = "2";
            reverseGeoParam.mapType = "dmap";
            reverseGeoParam.coordinate_type = "gcj02";
            reverseGeoParam.requester_type = "2";
            reverseGeoParam.callerId = "map_default";
            reverseGeoParam.lang = "zh-CN";
            reverseGeoParam.currentAddress = new RpcPoiBaseInfo();
            reverseGeoParam.targetAddress = new RpcPoiBaseInfo();
        }

        // Current and target address are both set to the fix being resolved.
        reverseGeoParam.currentAddress.lat = location.getLatitude();
        reverseGeoParam.currentAddress.lng = location.getLongitude();
        reverseGeoParam.targetAddress.lat = location.getLatitude();
        reverseGeoParam.targetAddress.lng = location.getLongitude();
        reverseGeoParam.userLocAccuracy = String.valueOf(location.getAccuracy());
        reverseGeoParam.userLocProvider = String.valueOf(location.getProvider());

        // Each callback path sends one handler message, and that message is what clears
        // isRunningReverse; a null success result is treated as a failure.
        final ResultCallback<ReverseGeoResult> callback = new ResultCallback<ReverseGeoResult>() {
            @Override
            public void onFail(IOException e) {
                dolog("onFail, e:" + e.getMessage());
                e.printStackTrace();
                mHandler.sendEmptyMessage(MyHandler.MSG_FAILURE);
            }

            @Override
            public void onSuccess(ReverseGeoResult reverseCityResponse) {
                if (reverseCityResponse == null) {
                    dolog("onSuccess, but reverseGeoResult is null");
                    mHandler.sendEmptyMessage(MyHandler.MSG_FAILURE);
                    return;
                }

                dolog("onSuccess: " + "reverseGeoResult: ok");
                final Message msg = mHandler.obtainMessage(MyHandler.MSG_SUCCESS);
                // The wrapper is stamped with the arrival time and the coordinates of the fix that
                // was sent.
                msg.obj = new AddressWrapper(location.getProvider(), System.currentTimeMillis(), location.getLatitude(), location.getLongitude(), reverseCityResponse);
                mHandler.sendMessage(msg);
            }
        };
        mPoiBaseApi.reverseGeo(reverseGeoParam, callback);
    }

    /**
     * Runs on the main looper. Tracking must happen before the field is replaced because it
     * compares the old wrapper with the new one. The flag is cleared for failures as well, so the
     * next eligible fix can start a new request.
     */
    private void handleMessage(Message msg) {
        this.dolog("handleMessage, msg:" + msg);
        if ((msg.what == MyHandler.MSG_SUCCESS) && (msg.obj instanceof AddressWrapper)) {
            trackDiffCityEvent(mLastAddressWrapper, (AddressWrapper) msg.obj);
            mLastAddressWrapper = (AddressWrapper) msg.obj;
            saveToLocal(mLastAddressWrapper);
            this.dolog("handleMessage, SUCCESS");
        }
        isRunningReverse = false;
    }

    // save the reverse city data to local
    private void saveToLocal(AddressWrapper wrapper) {
        if (!mSaveToLocal) {
            return;
        }

        if (wrapper == null) {
            return;
        }

        final ReverseGeoResult cityData = wrapper.getReverseAddress();
        if (cityData == null) {
            return;
        }

        try {
            AddressCacheHelper.createAddressProvider(mContext).putObject(PREFS_CACHED_GEOADDRESS, cityData);
            AddressCacheHelper.createAddressProvider(mContext).putString(PREFS_LAST_GEOADDRESS_INFO, wrapper.getSaveInfo());
            this.dolog("saveToLocal, ok");
        } catch (Exception e) {
            e.printStackTrace();
            this.dolog("saveDataToLocal, fail, e:" + e.getMessage());
        }
    }

    // load the reverse city from local
    private AddressWrapper loadAddressFromLocal() {
        if (mSaveToLocal == false) {
            return null;
        }

        try {
            ReverseGeoResult cityData = AddressCacheHelper
                    .createAddressProvider(mContext)
                    .getObject(PREFS_CACHED_GEOADDRESS, ReverseGeoResult.class);
            if (cityData == null) {
                this.dolog("loadAddressFromLocal, f:none");
                return null;
            }

            // An absent string gives "", which splits into one part and so takes the fallback
            // branch.
            final String save = AddressCacheHelper.createAddressProvider(mContext).getString(PREFS_LAST_GEOADDRESS_INFO, "");
            final String[] infos = save.split(AddressWrapper.SPLIT);
            String provider;
            long time;
            double latitude, longitude;
            if (infos.length == 4) {
                provider = infos[0];
                // A malformed number throws here and is caught below, making the whole load return
                // null.
                time = Long.parseLong(infos[1]);
                latitude = Double.parseDouble(infos[2]);
                longitude = Double.parseDouble(infos[3]);
            } else {
                // Without save info, the time is -1 and the coordinates come from the first result
                // entry's base_info when present, otherwise -1, -1.
                if (cityData == null
                        || cityData.rego_result == null
                        || cityData.rego_result.size() <= 0
                        || cityData.rego_result.get(0).base_info == null) {
                    provider = AddressWrapper.DEFAULT_STR;
                    time = AddressWrapper.DEFAULT_INT;
                    latitude = AddressWrapper.DEFAULT_INT;
                    longitude = AddressWrapper.DEFAULT_INT;
                } else {
                    provider = AddressWrapper.DEFAULT_STR;
                    time = AddressWrapper.DEFAULT_INT;
                    final RpcPoiBaseInfo baseInfo = cityData.rego_result.get(0).base_info;
                    latitude = baseInfo.lat;
                    longitude = baseInfo.lng;
                }
            }

            final AddressWrapper wrapper = new AddressWrapper(provider, time, latitude, longitude, cityData);
            this.dolog("loadAddressFromLocal, ok:" + wrapper);
            return wrapper;
        } catch (Exception e) {
            e.printStackTrace();
            this.dolog("loadAddressFromLocal, e:" + e.getMessage());
            return null;
        }
    }

    /**
     * The parameter shadows the field. A report is sent only when tracking is on, a previous
     * wrapper exists, the city ids differ, the distance exceeds mTrackRestrictDistance, and this
     * new wrapper's reverse time was not already reported.
     */
    private void trackDiffCityEvent(@Nullable AddressWrapper mLastAddressWrapper, @NonNull AddressWrapper newAddressWrapper) {
        if (!mTrackDiffCity) {
            return;
        }
        if (mLastAddressWrapper == null) {
            return;
        }
        if (mLastAddressWrapper.getCityId() == newAddressWrapper.getCityId()) {
            return;
        }

        int distance = -1;
        // A latitude within 1e-6 of -1 marks unknown coordinates. The distance then stays -1,
        // which is not above a non-negative threshold, so nothing is reported.
        if (Math.abs(newAddressWrapper.getLatitude() - AddressWrapper.DEFAULT_INT) <= 0.000001 ||
                Math.abs(mLastAddressWrapper.getLatitude() - AddressWrapper.DEFAULT_INT) <= 0.000001) {
            distance = -1;
        } else {
            distance = (int) GeoDistance.getDistance(newAddressWrapper.getLongitude(), newAddressWrapper.getLatitude(),
                    mLastAddressWrapper.getLongitude(), mLastAddressWrapper.getLatitude());
        }

        // Holds the reverse time of the last reported wrapper (0 if none). A wrapper reloaded from
        // storage keeps its saved time, so it is not reported again.
        final long lastId = AddressCacheHelper.createAddressProvider(mContext).getLong(PREFS_LAST_GEOADDRESS_TRACK_ID, 0L);
        // Example: with a threshold of 5000 m, a city change 12000 m away is reported, while one
        // 3000 m away is only logged.
        if (distance <= mTrackRestrictDistance || lastId == newAddressWrapper.getReverseTime()) {
            this.dolog("trackDiffCityEvent, not track, , from " + mLastAddressWrapper.getCityId() + "-" + mLastAddressWrapper.getCityName()
                    + ", to " + newAddressWrapper.getCityId() + "-" + newAddressWrapper.getCityName() + ", distance: " + distance);
            return;
        }

        final Map<String, Object> map = new HashMap<>();
        map.put("new_id", newAddressWrapper.getCityId());
        map.put("new_name", newAddressWrapper.getCityName());
        map.put("new_lat", newAddressWrapper.getLatitude());
        map.put("new_lng", newAddressWrapper.getLongitude());
        map.put("new_time", newAddressWrapper.getReverseTime());
        map.put("new_provider", newAddressWrapper.getProvider());

        map.put("old_id", mLastAddressWrapper.getCityId());
        map.put("old_name", mLastAddressWrapper.getCityName());
        map.put("old_lat", mLastAddressWrapper.getLatitude());
        map.put("old_lng", mLastAddressWrapper.getLongitude());
        map.put("old_time", mLastAddressWrapper.getReverseTime());
        map.put("old_provider", mLastAddressWrapper.getProvider());

        map.put("distance", distance);


        Omega.trackEvent("map_locsdk_monitor_diff_city_bt", map);
        // Recording the reverse time here is what makes the duplicate check above work.
        AddressCacheHelper.createAddressProvider(mContext).putLong(PREFS_LAST_GEOADDRESS_TRACK_ID, newAddressWrapper.getReverseTime());
        this.dolog("trackDiffCityEvent, do track: " + map);
    }

    /**
     * Bound to the main looper so every state change happens on one thread. The weak reference
     * means messages arriving after the manager is collected are silently dropped.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<GeoAddressManager> refer;
        public static final int MSG_SUCCESS = 10000;
        public static final int MSG_FAILURE = 20000;

        public MyHandler(GeoAddressManager geoAddressManager) {
            super(Looper.getMainLooper());
            this.refer = new WeakReference<>(geoAddressManager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (refer == null || refer.get() == null) {
                return;
            }
            refer.get().handleMessage(msg);
        }
    }
}

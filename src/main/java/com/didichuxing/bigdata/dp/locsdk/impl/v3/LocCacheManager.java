/*
 * Keeps bounded in-memory buffers of recent location inputs: network fixes from service replies,
 * GPS fixes, system network fixes, cell identities, the latest order start and end points, single
 * latest Wi-Fi, drift and valid fixes, and a small lost-GPS state. Each of these has its own
 * read-write lock. Callers fill the buffers through the update and save methods and read them back
 * through getters that return new lists. The four request buffers are ordered newest first and
 * capped at capacities set once in the constructor from ApolloProxy parameters. The singleton
 * needs init with a Context before persistence works: init either schedules a load from an
 * AddressProvider store and registers an app-state listener that writes everything back on each
 * move to the background, or schedules wiping the stored keys. Load, save and delete are
 * synchronized on the instance, so they run one at a time, while each buffer access takes only
 * that buffer's lock.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import app.geo.CoordinateConverter;
import e.h0.a.poi.select.AddressCacheHelper;
import app.poi.base.address.AddressProvider;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 缓存一些前置位置:网络+GPS
 */
public class LocCacheManager {
    /**
     * Prefix that dolog puts in front of each persistence message.
     */
    public static final String TAG = "LocCacheManager: ";
    /**
     * Set in init and null before it; loadDataFromLocal, saveDataToLocal and deleteAllLocalData
     * all build their AddressProvider from it.
     */
    public Context mContext;//不持有界面
    /**
     * Set by the first init call so later calls return at once; volatile so a write on one thread
     * is visible to the others.
     */
    public volatile boolean mInited;
    /**
     * Read once in the constructor; it sizes the request buffers, decides in init between
     * persisting and wiping, and supplies the per-request counts the getReqNlp getters apply.
     */
    @NonNull
    public final ApolloProxy.LocsdkCacheLocParams mCacheLocParams;
    /**
     * Seeded in the constructor and replaced by the listener in init; a save is triggered only
     * when this changes to BACKGROUND.
     */
    public volatile AppStateMonitor.AppState mAppState;


    /**
     * Each buffer has its own read-write lock, so readers of one list run in parallel and a writer
     * blocks only that list; the int beside each list is its capacity.
     */
    public ReadWriteLock lock4PreDDNLPList = new ReentrantReadWriteLock();
    /**
     * Network fixes from service replies, newest at index 0 and oldest at the tail.
     */
    public final List<pre_didi_nlp_t> mPreDDNLPList = new LinkedList<>();
    /**
     * The default is replaced in the constructor; zero or less turns updateDDNLPLocation into a
     * no-op.
     */
    public int pre_ddnlp_count = 5;

    public ReadWriteLock lock4PreGpsList = new ReentrantReadWriteLock();
    /**
     * GPS fixes, newest at index 0, fed only through updateCurrentLocation.
     */
    public final List<pre_gps_t> mPreGpsList = new LinkedList<>();
    public int pre_gps_count = 5;

    public ReadWriteLock lock4PreSysNlpList = new ReentrantReadWriteLock();
    /**
     * System network fixes already converted to GCJ-02, newest at index 0.
     */
    public final List<sys_nlp_t> mPreSysNlpList = new LinkedList<>();
    public int pre_sys_nlp_count = 5;

    public ReadWriteLock lock4PreCellList = new ReentrantReadWriteLock();
    /**
     * Cell identities, newest at index 0; an insert equal to the current front entry is dropped.
     */
    public final List<Cgi> mPreCellList = new ArrayList<>();
    public int pre_cell_count = 5;

    public ReadWriteLock lock4OrderPoiList = new ReentrantReadWriteLock();
    /**
     * Holds the start point then the end point of the most recent order.
     */
    public final List<gps_info_t> mOrderPoiList = new ArrayList<>();
    /**
     * With a capacity of 2 the list is cleared whenever a new pair arrives, so it holds at most
     * one pair.
     */
    public int order_poi_count = 2;

    public ReadWriteLock lock4WifiLocList = new ReentrantReadWriteLock();
    public final List<gps_info_t> mWifiLocList = new ArrayList<>();
    /**
     * Capacity 1 means the Wi-Fi list only ever holds the newest fix.
     */
    public int wifi_loc_count = 1;

    public ReadWriteLock lock4DriftLocList = new ReentrantReadWriteLock();
    public final List<gps_info_t> mDriftLocList = new ArrayList<>();
    /**
     * Capacity 1 keeps only the newest drift fix.
     */
    public int drift_loc_count = 1;

    public ReadWriteLock lock4ValidLocList = new ReentrantReadWriteLock();
    public final List<gps_info_t> mValidLocList = new ArrayList<>();
    /**
     * Capacity 1 keeps only the newest valid fix.
     */
    public int valid_loc_count = 1;

    /**
     * Guards the three lost-GPS fields below, which load and save handle together as one group.
     */
    public ReadWriteLock lock4LostGPS = new ReentrantReadWriteLock();
    /**
     * Time passed in by saveLastLostGPSTimeMs; -1 means nothing recorded and is also the stored
     * default.
     */
    public long mLastLostTimeMs = -1;
    public boolean mLastLostGPSStatus = false; //上次定位丢失的时候有无GPS信号
    /**
     * -1 when cleared; otherwise a random value from 0 to 99999 set by updateLostGPSTraceId.
     */
    public long mTraceLostGPSId = - 1; //本轮定位未获取GPS信号内的logData

    /**
     * Replaced in the constructor with the union request history parameter; it is only returned by
     * getReqNlpLocHistoryCnt.
     */
    public int loc_history_count = 20;

    /**
     * Keys for the lost-GPS fields; deleteAllLocalData writes the same defaults that
     * loadDataFromLocal falls back to.
     */
    public static final String PREFS_LOST_GPS_TIME = "lostGPSTimeMs";
    public static final String PREFS_LAST_LOST_GPS_STATUS = "lastLostGPSStatus";
    public static final String PREFS_LOST_GPS_TRACE_ID = "lostGPSTraceId";

    /**
     * Keys for the serialized buffers; deleteAllLocalData overwrites each with an empty string
     * rather than removing it.
     */
    public static final String PREFS_PRE_DDNLP_LIST = "locPreDDNLPList";
    public static final String PREFS_PRE_GPS_LIST = "locPreGpsList";
    public static final String PREFS_PRE_SYS_NLP_LIST = "locPreSysNlpList";
    public static final String PREFS_PRE_CELL_LIST = "locPreCellList";
    public static final String PREFS_ORDER_POI_LIST =  "locOrderPoiList";
    public static final String PREFS_WIFI_LOC_LIST =  "locWifiLocList"; //Wifi模糊定位
    public static final String PREFS_DRIFT_LOC_LIST =  "locDriftLocList"; //漂移定位数据
    public static final String PREFS_VALID_LOC_LIST =  "locValidLocList"; //有效定位数据
    public static boolean isDebugReqDDNLP = false;


    /**
     * The JVM initializes this nested class only on first access to INSTANCE, so the single
     * instance is built lazily and once, with no explicit locking.
     */
    public static class Holder {
        public static final LocCacheManager INSTANCE = new LocCacheManager();
    }

    public static LocCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Each request buffer serves two request kinds that ask for different counts, so its capacity
     * is the larger of the two. For example, a union count of 3 and a plain count of 5 give a
     * capacity of 5, while getReqNlpPreDDNLPList(false) still returns at most 3 entries.
     */
    private LocCacheManager() {
        // Seeding the state here gives the first listener callback in init a real value to compare
        // against.
        mAppState = AppStateMonitor.getInstance().getAppState();
        mCacheLocParams = ApolloProxy.getLocsdkCacheLocParams();
        pre_ddnlp_count = Math.max(mCacheLocParams.req_union_nlp_pre_nlp_count, mCacheLocParams.req_nlp_pre_nlp_count);
        pre_gps_count = Math.max(mCacheLocParams.req_union_nlp_pre_gps_count, mCacheLocParams.req_nlp_pre_gps_count);
        pre_sys_nlp_count = Math.max(mCacheLocParams.req_union_nlp_pre_sys_nlp_count, mCacheLocParams.req_nlp_pre_sys_nlp_count);
        pre_cell_count = Math.max(mCacheLocParams.req_union_nlp_cell_precells_count, mCacheLocParams.req_nlp_cell_precells_count);
        loc_history_count = mCacheLocParams.req_union_nlp_loc_history;
    }

    /**
     * Sends the message through LogHelper.forceLogBamai with the TAG prefix; each persistence step
     * logs its thread and outcome here.
     */
    public static void dolog(String log) {
        LogHelper.forceLogBamai(TAG + log);
    }


    /**
     * Only the first call proceeds. With save_to_local on, stored data is loaded off the main
     * thread and a listener saves on each move to the background. With it off, the stored keys are
     * wiped so that values written while persistence was on do not stay in the store.
     */
    public void init(@NonNull Context context) {
        if (mInited) return;
        mInited = true;
        mContext = context.getApplicationContext();
        if (mCacheLocParams.save_to_local) {
            postToNoneUIThread(new Runnable() {
                @Override
                public void run() {
                    loadDataFromLocal();
                }
            });
            // The listener reacts only to a real change of state; a move to any state other than
            // BACKGROUND just records the new state.
            AppStateMonitor.getInstance().addListener(new AppStateMonitor.AppStateListener2() {

                @Override
                public void onAppStateChanged(AppStateMonitor.AppState appState) {
                    if (mAppState != appState) {
                        mAppState = appState;
                        // Data is written only on this transition, never on each buffer update.
                        if (isInBackground()) {
                            postToNoneUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveDataToLocal();
                                }
                            });
                        }
                    }
                }
            });
        }else {
            postToNoneUIThread(new Runnable() {
                @Override
                public void run() {
                    deleteAllLocalData();
                }
            });
        }
    }

    private boolean isInForeground () {
        return  mAppState == AppStateMonitor.AppState.FOREGROUND;
    }

    private boolean isInBackground () {
        return mAppState == AppStateMonitor.AppState.BACKGROUND ;
    }


    /**
     * On the main thread, the runnable goes to the ThreadDispatcher work thread, or to a new
     * thread if that one is not alive. On any other thread it runs inline, so the caller waits
     * until the load, save or delete finishes.
     */
    private void postToNoneUIThread(@NonNull Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (ThreadDispatcher.getWorkThread().isAlive()) {
                ThreadDispatcher.getWorkThread().post(runnable);
            } else {
                new Thread(runnable).start();
            }
        } else {
            runnable.run();
        }
    }


    /**
     * Synchronized on the instance, so it cannot interleave with load or save. Each key is
     * overwritten with an empty string or with the -1/false defaults. Any exception is logged and
     * swallowed, leaving the keys written before it in place.
     */
    private synchronized void deleteAllLocalData() {
        dolog("deleteAllLocalData, t::" + Thread.currentThread());
        try {
            AddressProvider sp = AddressCacheHelper.createAddressProvider(mContext);
            sp.putString(PREFS_PRE_DDNLP_LIST, "");
            sp.putString(PREFS_PRE_GPS_LIST, "");
            sp.putString(PREFS_PRE_SYS_NLP_LIST, "");
            sp.putString(PREFS_PRE_CELL_LIST, "");
            sp.putString(PREFS_ORDER_POI_LIST, "");
            sp.putString(PREFS_WIFI_LOC_LIST, "");
            sp.putString(PREFS_DRIFT_LOC_LIST, "");
            sp.putString(PREFS_VALID_LOC_LIST, "");
            sp.putLong(PREFS_LOST_GPS_TIME, -1);
            sp.putBoolean(PREFS_LAST_LOST_GPS_STATUS, false);
            sp.putLong(PREFS_LOST_GPS_TRACE_ID, -1);
            dolog("deleteAllLocalData, ok");
        } catch (Exception e) {
            e.printStackTrace();
            dolog("deleteAllLocalData, e:" + e.getMessage());
        }
    }

    private synchronized void saveDataToLocal() {
        dolog("saveDataToLocal, t::" + Thread.currentThread());
        // The sizes of the four always-saved lists start at -1, so the final log shows which list
        // was not reached if an exception stopped the save. The switch-gated lists start at 0, so
        // a disabled feature logs 0.
        int cachePreDDNLPListSize = -1;
        int cachePreGpsListSize = -1;
        int cachePreSysNlpListSize = -1;
        int cachePreCellListSize = -1;
        int cacheOrderPoiListSize = 0;
        int cacheWifiLocListSize = 0;
        int cacheDriftLocListSize = 0;
        int cacheValidLocListSize = 0;
        try {
            AddressProvider sp = AddressCacheHelper.createAddressProvider(mContext);
            // Each list is serialized under its own read lock, so other readers continue and
            // writers of that one list wait only during its write.
            Lock lock = lock4PreDDNLPList.readLock();
            try {
                lock.lock();
                cachePreDDNLPListSize = mPreDDNLPList.size();
                sp.putList(PREFS_PRE_DDNLP_LIST, mPreDDNLPList);
            } finally {
                lock.unlock();
            }

            lock = lock4PreGpsList.readLock();
            try {
                lock.lock();
                cachePreGpsListSize = mPreGpsList.size();
                sp.putList(PREFS_PRE_GPS_LIST, mPreGpsList);
            } finally {
                lock.unlock();
            }

            lock = lock4PreSysNlpList.readLock();
            try {
                lock.lock();
                cachePreSysNlpListSize = mPreSysNlpList.size();
                sp.putList(PREFS_PRE_SYS_NLP_LIST, mPreSysNlpList);
            } finally {
                lock.unlock();
            }

            lock = lock4PreCellList.readLock();
            try {
                lock.lock();
                cachePreCellListSize = mPreCellList.size();
                sp.putList(PREFS_PRE_CELL_LIST, mPreCellList);
            } finally {
                lock.unlock();
            }

            // Order and Wi-Fi lists are saved only while the switch from
            // ApolloProxy.getOrderPoiControlApollo() is open; loadDataFromLocal checks the same
            // switch.
            if(ApolloProxy.getOrderPoiControlApollo().isOpen){
                lock = lock4OrderPoiList.readLock();
                try {
                    lock.lock();
                    cacheOrderPoiListSize = mOrderPoiList.size();
                    sp.putList(PREFS_ORDER_POI_LIST,mOrderPoiList);
                }finally {
                    lock.unlock();
                }

                lock = lock4WifiLocList.readLock();
                try {
                    lock.lock();
                    cacheWifiLocListSize = mWifiLocList.size();
                    sp.putList(PREFS_WIFI_LOC_LIST,mWifiLocList);
                }finally {
                    lock.unlock();
                }
            }

            // Drift and valid lists follow ApolloProxy.isFindJammerLocationStrategyAllow() in the
            // same way on save and load.
            if (ApolloProxy.isFindJammerLocationStrategyAllow()) {
                lock = lock4DriftLocList.readLock();
                try {
                    lock.lock();
                    cacheDriftLocListSize = mDriftLocList.size();
                    sp.putList(PREFS_DRIFT_LOC_LIST, mDriftLocList);
                } finally {
                    lock.unlock();
                }

                lock = lock4ValidLocList.readLock();
                try {
                    lock.lock();
                    cacheValidLocListSize = mValidLocList.size();
                    sp.putList(PREFS_VALID_LOC_LIST, mValidLocList);
                } finally {
                    lock.unlock();
                }
            }

            // The three lost-GPS fields are written under one lock, so the stored values come from
            // a single moment.
            if(ApolloProxy.getRestartGPSListenerParams().isOpen){
                lock = lock4LostGPS.readLock();
                try {
                    lock.lock();
                    sp.putLong(PREFS_LOST_GPS_TIME, mLastLostTimeMs);
                    sp.putBoolean(PREFS_LAST_LOST_GPS_STATUS,mLastLostGPSStatus);
                    sp.putLong(PREFS_LOST_GPS_TRACE_ID, mTraceLostGPSId);
                } finally {
                    lock.unlock();
                }
            }

            dolog("saveDataToLocal, ok, mPreDDNLPList:" + cachePreDDNLPListSize + ", mPreGpsList:" + cachePreGpsListSize
                    + ", mPreSysNlpList:" + cachePreSysNlpListSize + ", mPreCellList:" + cachePreCellListSize
                    + ", mOrderPoiList:"+cacheOrderPoiListSize+", mWifiLocList:"+cacheWifiLocListSize
                    +", mDriftLocList:"+cacheDriftLocListSize+", mValidLocList:"+cacheValidLocListSize
                    +", mLastLostTimeMs:"+mLastLostTimeMs
                    +", mLastLostGPSStatus:"+mLastLostGPSStatus
                    +", mTraceLostGPSId:"+mTraceLostGPSId);
        } catch (Exception e) {
            // An exception anywhere skips the remaining lists; those already written stay in the
            // store.
            e.printStackTrace();
            dolog("saveDataToLocal, fail, e:" + e.getMessage());
        }
    }

    /**
     * Stored entries are appended after whatever the buffers already hold, so fixes recorded
     * between init and this load stay at the front. Each request buffer is then trimmed from the
     * tail to its capacity. With capacity 5, two live entries and five stored ones give 7, and the
     * last two stored entries are dropped. The gated lists are appended without trimming.
     */
    @SuppressWarnings({"unchecked"})
    private synchronized void loadDataFromLocal() {
        dolog("loadDataFromLocal, t::" + Thread.currentThread());
        try {
            AddressProvider sp = AddressCacheHelper.createAddressProvider(mContext);
            // This list is read from the store before its lock is taken; the other lists are read
            // while holding theirs.
            List<pre_didi_nlp_t> cachePreDDNLPList = sp.getList(PREFS_PRE_DDNLP_LIST, pre_didi_nlp_t.class);
            Lock lock = lock4PreDDNLPList.writeLock();
            try {
                lock.lock();
                if (null != cachePreDDNLPList) {
                    dolog("loadDataFromLocal, cachePreDDNLPList:" + cachePreDDNLPList.size());
                    mPreDDNLPList.addAll(cachePreDDNLPList);
                    // Removing from the tail drops the oldest stored entries first, because the
                    // list is kept newest first.
                    while (mPreDDNLPList.size() > pre_ddnlp_count) {
                        mPreDDNLPList.remove(mPreDDNLPList.size() - 1);
                    }
                } else {
                    dolog("loadDataFromLocal, cachePreDDNLPList is null");
                }
            } finally {
                lock.unlock();
            }

            lock = lock4PreGpsList.writeLock();
            try {
                lock.lock();
                List<pre_gps_t> cachePreGpsList = sp.getList(PREFS_PRE_GPS_LIST, pre_gps_t.class);
                if (null != cachePreGpsList) {
                    dolog("loadDataFromLocal, cachePreGpsList:" + cachePreGpsList.size());
                    mPreGpsList.addAll(cachePreGpsList);
                    while (mPreGpsList.size() > pre_gps_count) {
                        mPreGpsList.remove(mPreGpsList.size() - 1);
                    }
                } else {
                    dolog("loadDataFromLocal, cachePreGpsList is null");
                }
            } finally {
                lock.unlock();
            }

            lock = lock4PreSysNlpList.writeLock();
            try {
                lock.lock();
                List<sys_nlp_t> cachePreSysNlpList = sp.getList(PREFS_PRE_SYS_NLP_LIST, sys_nlp_t.class);
                if (null != cachePreSysNlpList) {
                    dolog("loadDataFromLocal, cachePreSysNlpList:" + cachePreSysNlpList.size());
                    mPreSysNlpList.addAll(cachePreSysNlpList);
                    while (mPreSysNlpList.size() > pre_sys_nlp_count) {
                        mPreSysNlpList.remove(mPreSysNlpList.size() - 1);
                    }
                } else {
                    dolog("loadDataFromLocal, cachePreSysNlpList is null");
                }
            } finally {
                lock.unlock();
            }

            lock = lock4PreCellList.writeLock();
            try {
                lock.lock();
                List<Cgi> cachePreCellList = sp.getList(PREFS_PRE_CELL_LIST, Cgi.class);
                if (null != cachePreCellList) {
                    dolog("loadDataFromLocal, cachePreCellList:" + cachePreCellList.size());
                    mPreCellList.addAll(cachePreCellList);
                    while (mPreCellList.size() > pre_cell_count) {
                        mPreCellList.remove(mPreCellList.size() - 1);
                    }
                } else {
                    dolog("loadDataFromLocal, cachePreCellList is null");
                }
            } finally {
                lock.unlock();
            }

            // The same switch as in saveDataToLocal decides whether these two lists are restored.
            if(ApolloProxy.getOrderPoiControlApollo().isOpen){
                lock = lock4OrderPoiList.writeLock();
                try {
                    lock.lock();
                    List<gps_info_t> cacheOrderPoiList = sp.getList(PREFS_ORDER_POI_LIST,gps_info_t.class);
                    if(null != cacheOrderPoiList){
                        dolog("loadDataFromLocal, cacheOrderPoiList:" + cacheOrderPoiList.size());
                        mOrderPoiList.addAll(cacheOrderPoiList);
                    }else{
                        dolog("loadDataFromLocal, cacheOrderPoiList is null");
                    }
                }finally {
                    lock.unlock();
                }

                lock = lock4WifiLocList.writeLock();
                try {
                    lock.lock();
                    List<gps_info_t> cacheWifiLocList = sp.getList(PREFS_WIFI_LOC_LIST,gps_info_t.class);
                    if(null != cacheWifiLocList){
                        dolog("loadDataFromLocal, cacheWifiLocList:" + cacheWifiLocList.size());
                        mWifiLocList.addAll(cacheWifiLocList);
                    }else {
                        dolog("loadDataFromLocal, cacheWifiLocList is null");
                    }
                }finally {
                    lock.unlock();
                }
            }


            if (ApolloProxy.isFindJammerLocationStrategyAllow()) {
                lock = lock4DriftLocList.writeLock();
                try {
                    lock.lock();
                    List<gps_info_t> cacheDriftLocList = sp.getList(PREFS_DRIFT_LOC_LIST, gps_info_t.class);
                    if (null != cacheDriftLocList) {
                        dolog("loadDataFromLocal, cacheDriftLocList:" + cacheDriftLocList.size());
                        mDriftLocList.addAll(cacheDriftLocList);
                    } else {
                        dolog("loadDataFromLocal, cacheDriftLocList is null");
                    }
                } finally {
                    lock.unlock();
                }

                lock = lock4ValidLocList.writeLock();
                try {
                    lock.lock();
                    List<gps_info_t> cacheValidLocList = sp.getList(PREFS_VALID_LOC_LIST, gps_info_t.class);
                    if (null != cacheValidLocList) {
                        dolog("loadDataFromLocal, cacheValidLocList:" + cacheValidLocList.size());
                        mValidLocList.addAll(cacheValidLocList);
                    } else {
                        dolog("loadDataFromLocal, cacheValidLocList is null");
                    }
                } finally {
                    lock.unlock();
                }

            }

            // Restores the lost-GPS fields with -1/false defaults when a key is absent.
            if(ApolloProxy.getRestartGPSListenerParams().isOpen){
                lock = lock4LostGPS.writeLock();
                try {
                    lock.lock();
                    mLastLostTimeMs = sp.getLong(PREFS_LOST_GPS_TIME, -1);
                    mLastLostGPSStatus = sp.getBoolean(PREFS_LAST_LOST_GPS_STATUS,false);
                    mTraceLostGPSId = sp.getLong(PREFS_LOST_GPS_TRACE_ID,-1);
                    dolog("loadDataFromLocal, lostGPSTime:" + mLastLostTimeMs +" mLastLostGPSStatus:"+mLastLostGPSStatus +" mTraceLostGPSId:"+mTraceLostGPSId);
                }finally {
                    lock.unlock();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            dolog("loadDataFromLocal, e:" + e.getMessage());
            // Any exception, including a failed deserialization of a stored list, wipes every
            // stored key so the next load reads defaults instead. Entries already added to memory
            // before the failure are kept.
            deleteAllLocalData();
        }
    }

    /**
     * Replies with a nonzero ret_code or no locations are ignored. Only a strictly higher
     * confidence replaces the current pick, so confidences 0.6, 0.9 and 0.9 select index 1. The
     * chosen GCJ fix is stored with the local receive time, which getReqNlpPreDDNLPList later
     * turns into dt.
     */
    public void updateDDNLPLocation(@NonNull LocationServiceResponse reply, long elapse_time) {
        if (pre_ddnlp_count <= 0) return;

        if (reply != null && reply.ret_code == 0 && reply.locations != null && reply.locations.size() > 0) {
            //选置信度最高的结果，置信度相同时取排在前面的
            location_info_t info = reply.locations.get(0);
            for (location_info_t location_info : reply.locations) {
                if (location_info.confidence > info.confidence) {
                    info = location_info;
                }
            }
            saveToPreDDNLPList(new pre_didi_nlp_t(info.lon_gcj, info.lat_gcj, info.accuracy, info.confidence,
                    elapse_time, reply.getCoordinateType(), info.re_type, System.currentTimeMillis()));
        }
    }

    /**
     * Only fixes that Utils.isGpsLocation accepts reach the GPS buffer; a capacity of zero or less
     * turns this off.
     */
    public void updateCurrentLocation(@NonNull DIDILocation location) {
        if (pre_gps_count <= 0) return;
        if (Utils.isGpsLocation(location)) {
            saveToPreGpsList(location);
        }
    }

    /**
     * The count is the per-kind parameter bounded by the buffer size, so a zero or negative
     * parameter returns an empty list. Each entry is copied and the copy gets dt, leaving the
     * stored entry unchanged. dt is whole seconds since ts: a ts 12,500 ms old gives 12.
     */
    public List<pre_didi_nlp_t> getReqNlpPreDDNLPList(boolean isNltRequest) {
        Lock lock = lock4PreDDNLPList.readLock();
        try {
            lock.lock();
            int reqCount = Math.min(isNltRequest ? mCacheLocParams.req_nlp_pre_nlp_count : mCacheLocParams.req_union_nlp_pre_nlp_count, mPreDDNLPList.size());
            List<pre_didi_nlp_t> preList = new LinkedList<>();
            if (reqCount <= 0) return preList;
            for (int i = 0; i < reqCount; ++i) {
                pre_didi_nlp_t cache = mPreDDNLPList.get(i);
                pre_didi_nlp_t didi_nlp = new pre_didi_nlp_t(cache.lon, cache.lat, cache.acy, cache.conf,
                        cache.elapse_time, cache.type, cache.re_type, cache.ts);
                didi_nlp.dt = (System.currentTimeMillis() - cache.ts) / 1000;
                preList.add(didi_nlp);
            }
            return preList;
        } finally {
            lock.unlock();
        }
    }


    /**
     * The copy gets dt but not ts; the stored entry keeps its insertion ts.
     */
    public List<pre_gps_t> getReqNlpPreGpsList(boolean isNltRequest) {
        Lock lock = lock4PreGpsList.readLock();
        try {
            lock.lock();
            int reqCount = Math.min(isNltRequest ? mCacheLocParams.req_nlp_pre_gps_count : mCacheLocParams.req_union_nlp_pre_gps_count, mPreGpsList.size());
            List<pre_gps_t> preList = new LinkedList<>();
            if (reqCount <= 0) return preList;
            for (int i = 0; i < reqCount; ++i) {
                pre_gps_t cache = mPreGpsList.get(i);
                pre_gps_t gps_t = new pre_gps_t();
                gps_t.dt = (System.currentTimeMillis() - cache.ts) / 1000;
                gps_t.lon = cache.lon;
                gps_t.lat = cache.lat;
                gps_t.acy = cache.acy;
                gps_t.dir = cache.dir;
                gps_t.spd = cache.spd;
                gps_t.sat_num = cache.sat_num;
                preList.add(gps_t);
            }
            return preList;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike the GPS getter, the copy carries ts as well as dt.
     */
    public List<sys_nlp_t> getReqNlpPreSysNlpList(boolean isNltRequest) {
        Lock lock = lock4PreSysNlpList.readLock();
        try {
            lock.lock();
            int reqCount = Math.min(isNltRequest ? mCacheLocParams.req_nlp_pre_sys_nlp_count : mCacheLocParams.req_union_nlp_pre_sys_nlp_count, mPreSysNlpList.size());
            List<sys_nlp_t> preList = new LinkedList<>();
            if (reqCount <= 0) return preList;
            for (int i = 0; i < reqCount; ++i) {
                sys_nlp_t cache = mPreSysNlpList.get(i);
                sys_nlp_t sys_nlp = new sys_nlp_t();
                sys_nlp.dt = (System.currentTimeMillis() - cache.ts) / 1000;
                sys_nlp.lon = cache.lon;
                sys_nlp.lat = cache.lat;
                sys_nlp.spd = cache.spd;
                sys_nlp.dir = cache.dir;
                sys_nlp.ts = cache.ts;
                sys_nlp.acy = cache.acy;
                preList.add(sys_nlp);
            }
            return preList;
        } finally {
            lock.unlock();
        }
    }

    /**
     * A capacity of zero or less turns off the system network buffer.
     */
    public void updateOSNLPLocation(@NonNull Location location) {
        if (pre_sys_nlp_count <= 0) return;
        saveToPreSysNlpList(location);
    }

    /**
     * A capacity of zero or less turns off the cell buffer.
     */
    public void updateOSCgi(@NonNull Cgi cgi) {
        if (pre_cell_count <= 0) return;
        saveToPreCellList(cgi);
    }

    /**
     * dt here is current epoch seconds minus detectedTs, so detectedTs is treated as seconds, not
     * the milliseconds the other buffers store. mcc and mnc_sid are parsed to long here; a
     * non-numeric value throws NumberFormatException out of the method, and the finally block
     * still releases the read lock.
     */
    public List<pre_cells_t> getReqNlpPreCellList(boolean isNltRequest) {
        Lock lock = lock4PreCellList.readLock();
        try {
            lock.lock();
            int reqCount = Math.min(isNltRequest ? mCacheLocParams.req_nlp_cell_precells_count : mCacheLocParams.req_union_nlp_cell_precells_count, mPreCellList.size());
            List<pre_cells_t> preList = new LinkedList<>();
            if (reqCount <= 0) return preList;
            for (int i = 0; i < reqCount; ++i) {
                Cgi cache = mPreCellList.get(i);
                long dt = System.currentTimeMillis() / 1000 - cache.detectedTs;
                pre_cells_t item = new pre_cells_t();
                item.mcc = Long.parseLong(cache.mcc);
                item.mnc_sid = Long.parseLong(cache.mnc_sid);
                item.lac_nid = cache.lac_nid;
                item.cellid_bsid = cache.cid_bid;
                item.type = cache.type;
                item.dt = dt;
                item.rssi = cache.sig;
                item.earfcn = cache.earfcn;
                item.rsrp = cache.rsrp;
                item.rsrq = cache.rsrq;
                item.pci = cache.pci;
                item.timeDiff = cache.timeDiff;
                item.rssnr = cache.rssnr;
                item.csiRsrp = cache.csiRsrp;
                item.csiRsrq = cache.csiRsrq;
                item.csiSinr = cache.csiSinr;
                item.cid5g = cache.cid_bid_5g;
                preList.add(item);
            }
            return preList;
        } finally {
            lock.unlock();
        }
    }

    /**
     * When the buffer is full, the tail entry is dropped before the new one goes to index 0. With
     * capacity 5 and five entries, index 4 is removed and the size stays 5. Only one entry is
     * removed per insert, which holds the bound because loadDataFromLocal trims overfull lists.
     */
    private void saveToPreDDNLPList(@NonNull pre_didi_nlp_t didi_nlp_t) {
        Lock lock = lock4PreDDNLPList.writeLock();
        try {
            lock.lock();
            int count = mPreDDNLPList.size();
            if (count >= pre_ddnlp_count) {
                mPreDDNLPList.remove(count - 1);
            }
            mPreDDNLPList.add(0, didi_nlp_t);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The record is built before the lock is taken, so the lock covers only the list change.
     * sat_num is the EXTRA_KEY_FIX_LOC_SATELLITE_NUM int from the fix's extra bundle, and ts is
     * the call time rather than the fix's own time.
     */
    private void saveToPreGpsList(@NonNull DIDILocation location) {
        pre_gps_t gps = new pre_gps_t();
        gps.ts = System.currentTimeMillis();
        gps.lon = location.getLongitude();
        gps.lat = location.getLatitude();
        gps.acy = location.getAccuracy();
        gps.dir = location.getBearing();
        gps.spd = location.getSpeed();
        gps.sat_num = location.getExtra().getInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM");
        Lock lock = lock4PreGpsList.writeLock();
        try {
            lock.lock();
            int count = mPreGpsList.size();
            if (count >= pre_gps_count) {
                mPreGpsList.remove(count - 1);
            }
            mPreGpsList.add(0, gps);
        } finally {
            lock.unlock();
        }
    }

    /**
     * ts is the call time, so dt in getReqNlpPreSysNlpList measures time since receipt.
     */
    private void saveToPreSysNlpList(@NonNull Location location) {
        sys_nlp_t sys_nlp_t = new sys_nlp_t();
        // System network fixes are converted from WGS-84 to GCJ-02 so they match the GCJ
        // coordinates kept in the DDNLP buffer. Index 0 is the latitude and index 1 the longitude.
        double[] latLon = CoordinateConverter.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        sys_nlp_t.lon = latLon[1];
        sys_nlp_t.lat = latLon[0];
        sys_nlp_t.spd = location.getSpeed();
        sys_nlp_t.dir = location.getBearing();
        sys_nlp_t.ts = System.currentTimeMillis();
        sys_nlp_t.acy = location.getAccuracy();
        Lock lock = lock4PreSysNlpList.writeLock();
        try {
            lock.lock();
            int count = mPreSysNlpList.size();
            if (count >= pre_sys_nlp_count) {
                mPreSysNlpList.remove(count - 1);
            }
            mPreSysNlpList.add(0, sys_nlp_t);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Only the front entry is compared. A cgi that Cgi.isSame matches to it is dropped, so a
     * repeated report of the current cell neither duplicates it nor refreshes its detectedTs. The
     * passed object itself is stored, not a copy.
     */
    private void saveToPreCellList(@NonNull Cgi cgi) {
        Lock lock = lock4PreCellList.writeLock();
        try {
            lock.lock();
            int count = mPreCellList.size();
            if (count > 0 && mPreCellList.get(0).isSame(cgi)) return;
            if (count >= pre_cell_count) mPreCellList.remove(count - 1);
            mPreCellList.add(0, cgi);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The guard returns only when order_poi_count is below 1.
     */
    public void updateOrderPoiLocation(RpcPoiBaseInfo startPoi,RpcPoiBaseInfo endPoi){
        if(order_poi_count < 1) return;
        saveToOrderPoiList(startPoi, endPoi);
    }

    /**
     * Both points carry only lng and lat from the POI, with accuracy fixed at 1.0 and zero heading
     * and speed. Because the capacity is 2, a held pair is cleared first, so a second order
     * replaces the first instead of growing the list to 4.
     */
    private void saveToOrderPoiList(@NonNull RpcPoiBaseInfo startPoi,RpcPoiBaseInfo endPoi){
        gps_info_t start = new gps_info_t();
        start.ts = System.currentTimeMillis();
        start.lon = startPoi.lng;
        start.lat = startPoi.lat;
        start.acy = 1.0;
        start.dir = 0.0;
        start.spd = 0.0;
        gps_info_t end = new gps_info_t();
        end.ts = System.currentTimeMillis();
        end.lon = endPoi.lng;
        end.lat = endPoi.lat;
        end.acy = 1.0;
        end.dir = 0.0;
        end.spd = 0.0;

        Lock lock = lock4OrderPoiList.writeLock();
        try {
            lock.lock();
            if (mOrderPoiList.size() >= order_poi_count) {
                mOrderPoiList.clear();
            }
            mOrderPoiList.add(start);
            mOrderPoiList.add(end);
        }finally {
            lock.unlock();
        }
    }

    /**
     * Returns a new list, so callers can iterate without the lock; the gps_info_t objects inside
     * are the ones the buffer holds.
     */
    public List<gps_info_t> getOrderPoiList(){
        Lock lock = lock4OrderPoiList.readLock();
        try {
            lock.lock();
            return new ArrayList<>(mOrderPoiList);
        }finally {
            lock.unlock();
        }
    }

    /**
     * The value set in the constructor from req_union_nlp_loc_history.
     */
    public int getReqNlpLocHistoryCnt() {
        return loc_history_count;
    }


    /**
     * The guard returns only when wifi_loc_count is below 1.
     */
    public void updateWifiLocLocation(DIDILocation location) {
        if (wifi_loc_count < 1) return;
        saveWifiLocList(location);
    }


    /**
     * The list is cleared and then added to, so with capacity 1 only the newest fix remains; ts is
     * the call time.
     */
    private void saveWifiLocList(@NonNull DIDILocation location) {
        gps_info_t info = new gps_info_t();
        info.ts = System.currentTimeMillis();
        info.lon = location.getLongitude();
        info.lat = location.getLatitude();
        info.acy = location.getAccuracy();
        info.dir = location.getBearing();
        info.spd = location.getSpeed();
        Lock lock = lock4WifiLocList.writeLock();
        try {
            lock.lock();
            if (mWifiLocList.size() >= wifi_loc_count) {
                mWifiLocList.clear();
            }
            mWifiLocList.add(info);
        }finally {
            lock.unlock();
        }
    }


    public List<gps_info_t> getWifiLocList(){
        Lock lock = lock4WifiLocList.readLock();
        try {
            lock.lock();
            return new ArrayList<>(mWifiLocList);
        }finally {
            lock.unlock();
        }
    }



    /**
     * Public with no capacity guard, unlike the update methods. The same replace-when-full rule
     * keeps only the latest drift fix, with coordinates stored as DLocation gives them.
     */
    public void saveDriftLocList(@NonNull DLocation locData) {
        gps_info_t info = new gps_info_t();
        info.ts = System.currentTimeMillis();
        info.lon = locData.getLongitude();
        info.lat = locData.getLatitude();
        info.acy = locData.getAccuracy();
        info.dir = locData.getBearing();
        info.spd = locData.getSpeed();

        Lock lock = lock4DriftLocList.writeLock();
        try {
            lock.lock();
            if (mDriftLocList.size() >= drift_loc_count) {
                mDriftLocList.clear();
            }
            mDriftLocList.add(info);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns a new list holding the same element objects as the buffer.
     */
    public List<gps_info_t> getDriftLocList(){
        Lock lock = lock4DriftLocList.readLock();
        try {
            lock.lock();
            return new ArrayList<>(mDriftLocList);
        }finally {
            lock.unlock();
        }
    }



    /**
     * The same replace-when-full rule keeps one valid fix; its coordinates are stored as given,
     * without the GCJ-02 conversion applied in saveToPreSysNlpList.
     */
    public void saveValidLocList(@NonNull Location location) {
        gps_info_t info = new gps_info_t();
        info.ts = System.currentTimeMillis();
        info.lon = location.getLongitude();
        info.lat = location.getLatitude();
        info.acy = location.getAccuracy();
        info.dir = location.getBearing();
        info.spd = location.getSpeed();
        Lock lock = lock4ValidLocList.writeLock();
        try {
            lock.lock();
            if (mValidLocList.size() >= valid_loc_count) {
                mValidLocList.clear();
            }
            mValidLocList.add(info);
        }finally {
            lock.unlock();
        }
    }

    /**
     * Returns a new list holding the same element objects as the buffer.
     */
    public List<gps_info_t> getValidLocList(){
        Lock lock = lock4ValidLocList.readLock();
        try {
            lock.lock();
            return new ArrayList<>(mValidLocList);
        }finally {
            lock.unlock();
        }
    }

    /**
     * Each lost-GPS setter and getter takes lock4LostGPS, so none of them runs while load or save
     * holds the lock for all three fields.
     */
    public void saveLastLostGPSTimeMs(long lostGPSTimeMs) {
        Lock lock = lock4LostGPS.writeLock();
        try {
            lock.lock();
            mLastLostTimeMs = lostGPSTimeMs;
        } finally {
            lock.unlock();
        }
    }

    public long getLastLostTimeMs(){
        Lock lock = lock4LostGPS.readLock();
        try {
            lock.lock();
            return mLastLostTimeMs;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Records whether a GPS signal was present at the last loss.
     */
    public void saveLastLostGPSStatus(boolean hasGPS) {
        Lock lock = lock4LostGPS.writeLock();
        try {
            lock.lock();
            mLastLostGPSStatus = hasGPS;
        } finally {
            lock.unlock();
        }
    }


    public boolean getLastLostGPSStatus(){
        Lock lock = lock4LostGPS.readLock();
        try {
            lock.lock();
            return mLastLostGPSStatus;
        } finally {
            lock.unlock();
        }
    }


    /**
     * Math.random() lies in [0, 1), so the cast truncates to a value from 0 to 99999; for example,
     * 0.123456 gives 12345. The result can be 0 but never -1, which marks the cleared state.
     */
    public void updateLostGPSTraceId() {
        Lock lock = lock4LostGPS.writeLock();
        try {
            lock.lock();
            mTraceLostGPSId = (long)(Math.random() * 100000);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Resets to -1, the same value deleteAllLocalData stores and loadDataFromLocal defaults to.
     */
    public void clearLostGPSTraceId() {
        Lock lock = lock4LostGPS.writeLock();
        try {
            lock.lock();
            mTraceLostGPSId = -1;
        } finally {
            lock.unlock();
        }
    }


    public long getTraceLostGPSId(){
        Lock lock = lock4LostGPS.readLock();
        try {
            lock.lock();
            return mTraceLostGPSId;
        } finally {
            lock.unlock();
        }
    }

}

/*
 * Runs network-based location requests on a net thread and reports each result once, on a work
 * thread, through a callback. A singleton manager owns the cell and Wi-Fi scanners, a locking
 * proxy that performs the locate call, and a stats requester; start() builds these and sets the
 * running flag, stop() tears them down. Each request becomes a NetworkLocTask that reuses the last
 * result when asked again too soon, fails fast when a newer task is queued, or calls the proxy and
 * caches what it returns. Failures get an error number chosen by produceErr.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Const;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.ICellManager;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LockingProxyFactory;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

public class DIDINLPManager  {

    /**
     * Tag used when posting normal locate tasks, so a running task can ask the net thread's
     * handler whether another one is still pending.
     */
    public static final int MSG_NETWORK_LOC_TASK = NetworkLocTask.class.hashCode();

    /**
     * Built lazily by getInstance; it keeps the Context from the first call, and later calls
     * ignore their argument.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile DIDINLPManager sInstance = null;

    public DIDINLPStatRequester mStatRequester;

    // 定位发起线程相关变量
    public boolean mLocServiceRunning = false;
    public long lastEnterTimestamp = 0;                      // 最近一次进入定位任务的时间
    public LocData mLastLocData = null;                      // 上次定位结果，短时间内重复请求时用来返回
    /**
     * Wrapped per method by LockingProxyFactory in the constructor; locate, history and NLP
     * updates reach it from the net thread.
     */
    public IDIDINetworkLocateProxy mDiDiNetworkLocateProxy;
    public ICellManager mCellManager;
    public OSNLPManager mNLPManager;
    public WifiManagerWrapper mWifiManager;
    public Context mContext;
    public NetworkLocTask mNetworkLocTask = null;

    // 干扰定位使用的定位任务
    public NetworkLocTask mNetworkLocTaskForJammer = null;
    /**
     * Volatile because setInterval writes it from the caller's thread while NetworkLocTask.run
     * reads it on the net thread.
     */
    public volatile long mLocListenInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

    public DIDINLPManager(Context context) {
        mContext = context;
        mDiDiNetworkLocateProxy = LockingProxyFactory.createProxyWithPerMethodLock(new DIDINetworkLocateProxy(mContext));
        mStatRequester = new DIDINLPStatRequester(mContext);
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static DIDINLPManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DIDINLPManager.class) {
                if (sInstance == null) {
                    sInstance = new DIDINLPManager(context);
                }
            }
        }
        return sInstance;
    }

    private void initCellManager() {
        if (mCellManager == null) {
            mCellManager = CellManager.getInstance(mContext);
        }
    }

    private void destroyCellManager() {
        if (mCellManager != null) {
            mCellManager.destroy();
            mCellManager = null;
        }
    }
    /**
     * A null context leaves mWifiManager unset, which is why setInterval and destroyWifiManager
     * check it for null.
     */
    private void initWifiManager() {
        if (mContext == null) {
            return;
        }
        mWifiManager = WifiManagerWrapper.getInstance();
        mWifiManager.init(mContext);
    }

    private void destroyWifiManager() {
        if (mWifiManager != null) {
            mWifiManager.destroy();
            mWifiManager = null;
        }
    }

    /**
     * Synchronized on the manager, like start and stop, so tasks on the net and work threads see
     * the flag those methods write.
     */
    private synchronized boolean isLocServiceRunning() {
        return mLocServiceRunning;
    }

    private synchronized void setLocServiceRunning(boolean running) {
        mLocServiceRunning = running;
    }

    /**
     * With the cache null, the next NetworkLocTask skips the reuse check and makes a real request.
     */
    public void cleanLastLocCache() {
        mLastLocData = null;
    }

    /**
     * Replaces the previous normal task; if that task has not run yet it is removed, and its
     * callback is never called. Nothing happens when the net thread is not alive or callback is
     * null.
     */
    public void didiNetworkLocateAsyn(DIDINLPLocationCallback callback) {
        if (!ThreadDispatcher.getNetThread().isAlive() || callback == null) {
            return;
        }

        if (mNetworkLocTask != null) {
            ThreadDispatcher.getNetThread().removeCallbacks(mNetworkLocTask);
        }
        mNetworkLocTask = new NetworkLocTask(callback);
        ThreadDispatcher.getNetThread().postDelayed(MSG_NETWORK_LOC_TASK, mNetworkLocTask, 5);
    }

    /**
     * Kept in its own field and posted without the tag, so it neither cancels nor is cancelled by
     * normal requests and is not seen by the queue check in run.
     */
    public void didiNetworkLocateAsynForJammer(DIDINLPLocationCallback callback) {
        if (!ThreadDispatcher.getNetThread().isAlive() || callback == null) {
            return;
        }
        mNetworkLocTaskForJammer = new NetworkLocTask(callback);
        ThreadDispatcher.getNetThread().postDelayed(mNetworkLocTaskForJammer, 5);
    }

    public DIDILocation getLastWifiLocData() {
        return DIDILocation.loadFromLocData(mLastLocData, null);
    }

    /**
     * Also forwards the interval to the Wi-Fi scanner, which exists only between start and stop.
     */
    public void setInterval(long millis) {
        mLocListenInterval = millis;
        if (mWifiManager != null) {
            mWifiManager.updateWifiScanInterval(millis);
        }
    }

    /**
     * Hops to the work thread to check the running flag, then to the net thread so the proxy is
     * updated on the thread that runs locate calls. A gps fix clears the proxy's history with that
     * fix; any other provider is stored as the last location.
     */
    public void setLastLoc4Filter(final DIDILocation lastLoc) {
        if (!ThreadDispatcher.getWorkThread().isAlive() || lastLoc == null) {
            return;
        }
        ThreadDispatcher.getWorkThread().post(new Runnable() {
            @Override
            public void run() {
                if (!isLocServiceRunning()) {
                    return;
                }
                ThreadDispatcher.getNetThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDiDiNetworkLocateProxy == null) {
                            return;
                        }
                        if (TextUtils.equals("gps", lastLoc.getProvider())) {
                            mDiDiNetworkLocateProxy.cleanHistoryWithGps(lastLoc);
                        } else {
                            mDiDiNetworkLocateProxy.setLastLoc(lastLoc);
                        }
                    }
                });
            }
        });
    }

    /**
     * Scanners are created before the flag is set, so a task that sees the service running finds
     * them ready.
     */
    public synchronized void start() {
        if (!mLocServiceRunning) {
            initCellManager();
            initWifiManager();
            ThreadDispatcher.getNetThread().post(new Runnable() {
                @Override
                public void run() {
                    mDiDiNetworkLocateProxy.cleanHistory(false);
                }
            });
            mStatRequester.start();
            setLocServiceRunning(true);
        }
    }

    /**
     * Pending tasks left on the net thread see the cleared flag in run and return without calling
     * their callbacks.
     */
    public synchronized void stop() {
        if (mLocServiceRunning) {
            destroyCellManager();
            destroyWifiManager();
            mStatRequester.stop();
            setLocServiceRunning(false);
        }
    }

    /**
     * The null check is repeated inside the runnable because it runs later, on the net thread.
     */
    public void updateNlpLocation(final DIDILocation nlpDLocation) {

        if (mDiDiNetworkLocateProxy != null) {
            ThreadDispatcher.getNetThread().post(new Runnable() {
                @Override
                public void run() {
                    if (mDiDiNetworkLocateProxy != null) {
                        mDiDiNetworkLocateProxy.setNlpLoc(nlpDLocation);
                    }
                }
            });
        }
    }

    /**
     * One locate request; each notify posts to the work thread and clears mCallback after
     * delivering, so a task reports at most once.
     */
    public class NetworkLocTask implements Runnable {

        public DIDINLPLocationCallback mCallback;

        public NetworkLocTask(DIDINLPLocationCallback callback) {
            mCallback = callback;
        }

        @Override
        public void run() {
            if (!isLocServiceRunning()) {
                return;
            }
            ErrInfo errInfo = new ErrInfo();

            // Reuses the cache when the time since the last entry plus the listen interval fits
            // within Const.minQpsIntervalMillis: with an interval of 1000 ms and a limit of 3000
            // ms, an entry 1500 ms after the last gives 2500, so the cache is returned. The first
            // test rejects a stored timestamp later than now.
            long curTime = SystemClock.elapsedRealtime();
            if (curTime >= lastEnterTimestamp
                    && curTime - lastEnterTimestamp + mLocListenInterval <= Const.minQpsIntervalMillis
                    && mLastLocData != null) {
                DIDILocation location = DIDILocation.loadFromLocData(mLastLocData, null);
                if (location != null && "gps".equals(location.getProvider())) {
                    LogHelper.logBamai(String.format("loop[last:%s][now:%s][cache:%s]", lastEnterTimestamp, curTime, String.valueOf(location)));
                }
                notifyLocationSucc(location);
                return;
            }
            // With the jammer switch off and queue optimisation on, a tagged task still waiting on
            // the net thread makes this one fail with 306 instead of sending a request.
            if (!ApolloProxy.getApolloJammerLocParams().isOpen) {
                Handler handler = ThreadDispatcher.getNetThread().getHandler();
                if (handler != null
                        && handler.hasMessages(MSG_NETWORK_LOC_TASK)
                        && ApolloProxy.getInstance().isDidiNlpRequestQueueOptmEnabled()) {
                    LogHelper.forceLogBamai("requestQueueOptmEnabled notifyLocationFail");
                    errInfo.setErrNo(306);
                    errInfo.setErrMessage("\u7f51\u7edc\u8bf7\u6c42\u961f\u5217\u5df2\u6ee1\u3002");
                    notifyLocationFail(errInfo);
                    return;
                }
            }
            // Stamped before the request, so the reuse window counts from when this request began.
            lastEnterTimestamp = curTime;
            DIDINLPRequester requester = new DIDINLPRequester(mContext);
            errInfo.setSource("didi");
            // On failure the proxy leaves its details in errInfo, which produceErr then refines
            // using the request data the requester built.
            LocData locData = mDiDiNetworkLocateProxy.manage(requester, errInfo);
            if (locData != null) {
                LocNTPHelper.adjustDIDINLPTimestamp(locData);
                DIDILocation location = DIDILocation.loadFromLocData(locData, null);
                if ("gps".equals(location.getProvider())) {
                    LogHelper.logBamai(String.format("loop[network]:use last gps locData: %s", String.valueOf(location)));
                }
                notifyLocationSucc(location);
            } else {
                notifyLocationFail(produceErr(errInfo, requester.getRequestData()));
            }
            // Stored even when null, so after a failed request no reuse happens until a later
            // request succeeds.
            mLastLocData = locData;

        }

        synchronized private void notifyLocationSucc(final DIDILocation didiLocation) {
            if (mCallback != null) {
                ThreadDispatcher.getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the work thread because an earlier delivery may already
                        // have cleared the field.
                        if (mCallback != null) {
                            mCallback.onDIDINLPLocationSucc(didiLocation);
                            mCallback = null;
                        }
                    }
                });
            }
        }

        synchronized private void notifyLocationFail(final ErrInfo errInfo) {
            if (mCallback != null) {
                ThreadDispatcher.getWorkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onDIDINLPLocationFail(errInfo);
                            mCallback = null;
                        }
                    }
                });
            }
        }

    }

    /**
     * Takes the first matching cause in a fixed order: missing permission or disabled GPS gives
     * 101; no Wi-Fi, cell id 0 and no neighbour cells give 103; no connection gives 301. Otherwise
     * an error number already set is kept and only 0 becomes 1000. Null input returns null.
     */
    private ErrInfo produceErr(ErrInfo errInfo, LocationServiceRequest finalRequest) {
        if (errInfo == null) {
            return null;
        }
        boolean hasLocationPermission = Utils.isLocationPermissionGranted(mContext);
        boolean gpsEnable = hasLocationPermission && SensorMonitor.getInstance(mContext).isGpsEnabled();
        if (!hasLocationPermission || !gpsEnable) {
            errInfo.setErrNo(101);
            errInfo.setErrMessage("\u65e0\u5b9a\u4f4d\u6743\u9650\uff0c\u8bf7\u6388\u4e88\u5e94\u7528\u5b9a\u4f4d\u76f8\u5173\u6743\u9650,\u5e76\u5f00\u542f\u5b9a\u4f4d\u5f00\u5173\u548cGPS\u3002");
            return errInfo;
        }
        if (finalRequest != null && finalRequest.wifis.size() == 0 && finalRequest.cell.cellid_bsid == 0 && finalRequest.cell.neighcells.size() == 0) {
            errInfo.setErrNo(103);
            errInfo.setErrMessage("\u65e0\u6cd5\u83b7\u53d6\u7528\u4e8e\u5b9a\u4f4d\u7684wifi\u70ed\u70b9\u6216\u57fa\u7ad9\u4fe1\u606f\u3002");
            return errInfo;
        }
        boolean netWorkConnect = NetUtils.isNetWorkConnected(mContext);
        if (!netWorkConnect) {
            errInfo.setErrNo(301);
            errInfo.setErrMessage("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u3002");
            return errInfo;
        }
        if (errInfo.getErrNo() == 0) {
            errInfo.setErrNo(1000);
            errInfo.setErrMessage("\u5176\u4ed6\u539f\u56e0\u5f15\u8d77\u7684\u5b9a\u4f4d\u5931\u8d25\u3002");
        }
        return errInfo;
    }

    /**
     * At most one of these runs per task, always on the work thread; a task that finds the service
     * stopped calls neither.
     */
    public interface DIDINLPLocationCallback {
        public void onDIDINLPLocationSucc(DIDILocation didiLocation);
        public void onDIDINLPLocationFail(ErrInfo errInfo);
    }
}

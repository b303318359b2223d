/*
 * Decides where location fixes come from: satellite/fused fixes through the GPS/FLP unifier,
 * network fixes through the DIDI NLP manager, and the system network provider as a backup, plus an
 * optional Wi-Fi AP trace. The required call order is init, then setDirectLocationListener, then
 * start or appyCurrentConfig; destroy stops everything and then drops the manager references.
 * retrieveLocation serves one request: it prefers a valid GPS/FLP fix and otherwise falls back to
 * an asynchronous network fix. mNotifiedGPSOrFLPLocation is shared by retrieveLocation, the
 * direct-listener wrapper and the network callbacks. A network result that arrives after a GPS/FLP
 * fix has been recorded there is dropped.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.ddtaxi.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.BuildConfig;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DNetWorkUtils;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import app.bluetooth.BluetoothListener;
import app.bluetooth.DebugConfig;
import aptrace.wifi.collect.core.ApTraceLogListener;
import aptrace.wifi.collect.core.ApTraceManager;
import app.pridazo.PridaZoCache;
import app.flp.drift.NavEphemerisManager;

import java.util.List;
import java.util.Locale;

/**
 * 定位策略
 */
public class DIDILocationStrategy implements ILocationStrategy {


    /**
     * Holds the application context taken in the constructor, so this long-lived strategy does not
     * keep an Activity alive.
     */
    public Context mContext;


    /**
     * Written on the work thread by updateLocListenInterval; volatile makes the new value visible
     * to threads that read it later.
     */
    public volatile long mLocListenInterval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

    /**
     * Holds the wrapper built by setDirectLocationListener, not the caller's listener; the same
     * object is registered with the unifier on start and removed on stop.
     */
    public LocationUpdateInternalListener mDirectLocationListener;

    public GPSFLPUnifier mGPSFLPUnifier;

    public DIDINLPManager mDidiNlpManager;

    public OSNLPManager mOSNlpManager;

    // 当前定位模式
    public Config.LocateMode mCurrentLocateMode = Config.getFinalLocateMode();

    //云控开关，控制AP Trace
    public boolean mIsTraceAp = false;


    // 用于状态控制，以防多次添加或者移除 直接定位监听器
    public boolean mStarted = false;

    // 是否需要请求WiFi定位 用来增强FLP的定位精度
    public boolean mIsNeedRequestWifiLocForFLP = false;

    // 记录一下是否具有初始的定位权限 用来 打点统计
    public boolean mIsHasPermissionByFirstLaunch = false;

    //记住最近一次定位成功并且通知出去的 可用定位
    public DIDILocation mNotifiedGPSOrFLPLocation;

    /**
     * Takes getApplicationContext(), so passing an Activity or Service still stores the
     * application context.
     */
    public DIDILocationStrategy(Context appContext) {
        mContext = appContext.getApplicationContext();
    }

    /**
     * Starts or stops the services to match the permission and location switch, then brings the AP
     * trace in line with its permission, then pushes the FLP flag and locate mode with the given
     * interval to the unifier. start and stop are guarded by mStarted, so calling this repeatedly
     * does not register or unregister twice. It dereferences mGPSFLPUnifier, so init must have
     * run.
     */
    @Override
    public void appyCurrentConfig(long interval) {

        // 当无定位 权限/开关后，停止所有服务
        if (Utils.isLocPermissionOrLocSwitchOff(mContext)) {
            stop();
        } else {
            start();
        }

        ApTraceManager apTraceManager = ApTraceManager.getInstance(mContext);

        //  1. 当前在TRACE中，如果被拒绝权限了，停止TRACE
        if (apTraceManager.isRunning() && !Utils.isPermissionAllowAPTrace(mContext)) {
            stopTrace();
            // 2. 当前未在TRACE中，如果确认授权，则启动TRACE
        } else if (!apTraceManager.isRunning() && Utils.isPermissionAllowAPTrace(mContext)) {
            startTrace();
            // 3. 其他情况均不处理
        } else {
            // Reached when the trace already matches the permission: running and allowed, or
            // stopped and not allowed.
            apTraceManager.isRunning();
        }


        // FLP is used if either the runtime config or the build-time all-scene flag enables it.
        mGPSFLPUnifier.applyUseFlp(Config.getUseFlp() || BuildConfig.IS_ALL_SCENE_FLP);

        // 触发检查GPS卫星监控是否需要打开
        GpsManager.getInstance().judgeAndUpdateGpsExtendInfoMonitor();
        // 应用定位模式
        mGPSFLPUnifier.applyLocateMode(Config.getFinalLocateMode(), interval);

        // 当最终的定位模式发生了变化
        if (mCurrentLocateMode != Config.getFinalLocateMode()) {

            // Keeps the applied mode so the next call can detect whether the final mode changed.
            mCurrentLocateMode = Config.getFinalLocateMode();
        }

    }

    /**
     * Calls stop first, because the stop helpers skip managers that are already null. Destroying
     * first would leave the direct listener registered and the NLP managers running.
     */
    @Override
    public void destroy() {
        stop();
        destroyGPSFLP();
        destroyDIDINlpManager();
        destroyOSNlpManager();
        SensorMonitor.getInstance(mContext).destroy();
    }


    /**
     * 初始化GPSFLP 参数及实例对象
     */
    private void initGPSFLP() {
        mGPSFLPUnifier = GPSFLPUnifier.getInstance();
        mGPSFLPUnifier.init(mContext);
    }

    /**
     * 初始化DIDINlpManager 参数及实例对象
     */
    private void initDIDINlpManager() {
        // When the jammer-location switch is open, the process-wide shared manager is used;
        // otherwise this strategy gets its own private instance.
        if (ApolloProxy.getApolloJammerLocParams().isOpen) {
            mDidiNlpManager = DIDINLPManager.getInstance(mContext);
        } else {
            mDidiNlpManager = new DIDINLPManager(mContext);
        }
    }

    /**
     * 初始化OSNlpManager 参数及实例对象
     */
    private void initOSNlpManager() {
        mOSNlpManager = OSNLPManager.getInstance();
        mOSNlpManager.init(mContext);
    }

    @Override
    public void init() {
        // Sets the current mode and creates the managers; start, retrieveLocation and
        // appyCurrentConfig use these references without checking them.
        mCurrentLocateMode = Config.getFinalLocateMode();
        initGPSFLP();
        initDIDINlpManager();
        initOSNlpManager();
        SensorMonitor.getInstance(mContext).init();
        // Snapshot of the permission at init; retrieveLocation passes it to traceLocPermission to
        // compare with the current state.
        mIsHasPermissionByFirstLaunch = Utils.isLocationPermissionGranted(mContext);
        PridaZoCache.INSTANCE.init(mContext);
    }

    /**
     * 判断定位点是否在大陆范围外，优先判断FLP定位点，其次NLP定位点
     */
    private boolean judgeOutOfMainLand(Location flpLocation, Location nlpLocation) {
        // A non-null FLP point decides alone, and the NLP point is then ignored. The NLP point is
        // checked only when FLP is null, and true comes back only when the chosen point is outside
        // the mainland. For example, FLP null and NLP null returns false.
        if (flpLocation != null) {
            if (!EvilTransform.isOutOfMainLand(flpLocation.getLongitude(), flpLocation.getLatitude())) {
                return false;
            }
            LogHelper.logBamai(String.format(Locale.ENGLISH, "boundary flp: %.6f, %.6f, %d",
                    flpLocation.getLongitude(), flpLocation.getLatitude(), flpLocation.getTime()));
        } else {
            if (nlpLocation == null || !EvilTransform.isOutOfMainLand(nlpLocation.getLongitude(), nlpLocation.getLatitude())) {
                return false;
            }
            LogHelper.logBamai(String.format(Locale.ENGLISH, "boundary nlp: %.6f, %.6f, %d",
                    nlpLocation.getLongitude(), nlpLocation.getLatitude(), nlpLocation.getTime()));
        }
        return true;
    }

    @Override
    public void retrieveLocation(@NonNull LocConfessor.RetrieveLocationCallback retrieveLocationCallback) {

        // 判断是否关闭定位开关
        boolean isLocationSwitchOff = Utils.isLocationSwitchOff(mContext);

        // 通知定位开关状态
        DIDILocBusinessHelper.getInstance().notifyLocationSwitchOffChange(isLocationSwitchOff);

        boolean isHasPermission = Utils.isLocationPermissionGranted(mContext);
        OmegaUtils.traceLocPermission(mContext, mIsHasPermissionByFirstLaunch, isLocationSwitchOff);

        // Missing permission or a disabled switch ends the request at once with error 101, before
        // any scan, download or network work starts.
        if (!isHasPermission || isLocationSwitchOff) {
            ErrInfo err = new ErrInfo();
            produceErr(mContext, 101, err);
            retrieveLocationCallback.onLocationError(err.getErrNo(), err);

            return;
        }


        // Bluetooth scanning and the ephemeris download are triggered on every request that passes
        // the permission check.
        BluetoothScanManager.Companion.getInstance(mContext).tryBlueScanV2();

        NavEphemerisManager.checkAndDownload();

        // 上车点的wifi定位请求
        DIDIStartPointRequestWifiLocHelper.getInstance().tryRequestWifiLoc();

        // 获取有效的GPS/FLP定位点
        GPSFLPLocationWrapper gpsloc = mGPSFLPUnifier.getValidGPSFLPLocation();

        // The unifier's fix is read once here; the rest of the method works only with this GCJ-02
        // copy.
        DIDILocation gpsGCJ02Loc = gpsloc == null ? null : gpsloc.getLocationGCJ02();

        //FLP惯性定位点时，使用wifi定位增强精度
        if (com.didi.flp.utils.ApolloProxy.isLocEnhanceEnabled()) {
            // An inertial FLP fix turns the Wi-Fi enhancement on, and GPS, FLP or FLP-GPS fixes
            // turn it off. A fix from any other source keeps the previous flag value, and no fix
            // turns it off.
            if (gpsGCJ02Loc != null) {
                if (gpsGCJ02Loc.getSource().equals(DIDILocation.SOURCE_FLP_INERTIAL)) {
                    mIsNeedRequestWifiLocForFLP = true;
                } else if (gpsGCJ02Loc.getSource().equals(DIDILocation.SOURCE_GPS)
                        || gpsGCJ02Loc.getSource().equals(DIDILocation.SOURCE_FLP_FLP)
                        || gpsGCJ02Loc.getSource().equals(DIDILocation.SOURCE_FLP_GPS)) {
                    mIsNeedRequestWifiLocForFLP = false;
                }
            } else {
                mIsNeedRequestWifiLocForFLP = false;
            }

            if (mIsNeedRequestWifiLocForFLP) {
                // The enhancement request uses no-op callbacks and the method returns here. In
                // this case retrieveLocationCallback gets neither a location nor an error from
                // this call.
                didiNetworkLocateForFLP(defaultCallback);
                return;
            }
        }


        // Network status is refreshed only on the normal path, after the enhancement branch has
        // had its chance to return.
        DNetWorkUtils.getInstance().updateNetworkStatus(mContext);

        if (gpsGCJ02Loc != null) {
            //克隆一份当前的GPS定位点以备后续使用
            DIDILocation tmpGPSLoc = DIDILocation.cloneFrom(gpsGCJ02Loc);

            // The clone, not the unifier's object, is delivered, stored as the last notified fix
            // and used as the network filter reference.
            retrieveLocationCallback.onLocationChanged(tmpGPSLoc);

            // Setting this makes any pending network callback drop its result, so a slower network
            // answer cannot follow a GPS/FLP fix.
            mNotifiedGPSOrFLPLocation = tmpGPSLoc;

            // 作为下一次网络定位的过滤对比点
            mDidiNlpManager.setLastLoc4Filter(tmpGPSLoc);

        } else {
            // Cleared before the network request so that its callback is allowed to deliver.
            mNotifiedGPSOrFLPLocation = null;

            // Only the no-fix path asks the unifier to restart GPS, and it does so before the
            // network fallback starts.
            mGPSFLPUnifier.tryRebootGPS();

            didiNetworkLocate(retrieveLocationCallback);
        }
    }


    @Override
    public void setDirectLocationListener(LocationUpdateInternalListener listener) {
        // Call this before start: startGPSFLP registers the wrapper held at that moment, and
        // stopGPSFLP removes the one held when it runs.
        mDirectLocationListener = new DirectLocationListenerWrapper(listener);
    }

    @Override
    public void start() {
        // The flag makes repeated calls do nothing until stop clears it. The GPS listener, the
        // DIDI NLP manager (which also makes the first Wi-Fi request) and the system NLP manager
        // start in that order. The trace starts only if its permission is granted.
        if (!mStarted) {
            startGPSFLP();
            startDIDINlpManager();
            startOSNlpManager();
            if (Utils.isPermissionAllowAPTrace(mContext)) {
                startTrace();
            }

            // 注册回调
            DIDIStartPointRequestWifiLocHelper.getInstance().registerBizStateListener();

            //启动网络状态监听
            DNetWorkUtils.getInstance().registerBizStateListener();


            mStarted = true;
        }
    }

    /**
     * 启动 GPS监听
     */
    private void startGPSFLP() {
        // Registers mDirectLocationListener as it is at this moment; it is null if
        // setDirectLocationListener has not been called.
        mGPSFLPUnifier.requestListenLoc(mDirectLocationListener);
    }

    /**
     * 启动 NLP定位 监听
     */
    private void startDIDINlpManager() {
        mDidiNlpManager.start();
        // Runs right after the manager starts, so every start transition can issue one network
        // request.
        firstRequestWIFI();
    }

    /**
     * 启动 OSNLP监听
     */
    private void startOSNlpManager() {
        mOSNlpManager.start();
    }

    /**
     * 开始Trace AP
     */
    private void startTrace() {

        // The cloud switch is read again on each call and stored. When it is off, no trace is
        // started, even if the permission allows one.
        mIsTraceAp = ApolloProxy.getInstance().isTraceAp();

        if (!mIsTraceAp) {
            return;
        }

        if (mContext != null) {
            LogHelper.forceLogBamai("[WIFI AP]startTrace");

            //关闭AP调试日志
            DebugConfig.setDebugLogEnabled(false);
            ApTraceManager apTraceManager = ApTraceManager.getInstance(mContext);

            //设置AP测量日志回调
            apTraceManager.setLogListener(new ApTraceLogListener() {
                @Override
                public void log(String txt) {

                    LogHelper.forceLogBamai(txt);
                }
            });
            //设置测量模式
            apTraceManager.setTraceLevel(2);
            //关闭上报
            apTraceManager.setEnabled(false);


            //启动AP测量TRACE
            apTraceManager.start();
        }
    }

    @Override
    public void stop() {
        // Runs only after a start, and then unwinds the same pieces. stopTrace is called whether
        // or not a trace was started.
        if (mStarted) {
            ApTraceManager.getInstance(mContext);
            stopGPSFLP();
            stopDIDINlpManager();
            stopOSNlpManager();
            stopTrace();

            // 解注册
            DIDIStartPointRequestWifiLocHelper.getInstance().unregisterBizStateListener();

            DNetWorkUtils.getInstance().unregisterBizStateListener();

            mStarted = false;
        }
    }

    /**
     * 停止GPS监听
     */
    private void stopGPSFLP() {
        if (mGPSFLPUnifier != null) {
            mGPSFLPUnifier.removeListenLoc(mDirectLocationListener);
        }
    }

    /**
     * 停止 NLP定位 监听
     */
    private void stopDIDINlpManager() {
        if (mDidiNlpManager != null) {
            mDidiNlpManager.stop();
        }
    }

    /**
     * 停止 OSNLP定位 监听
     */
    private void stopOSNlpManager() {
        if (mOSNlpManager != null) {
            mOSNlpManager.stop();
        }
    }

    /**
     * 停止Trace AP
     */
    private void stopTrace() {

        // Logs on every call, even when no trace is running.
        LogHelper.forceLogBamai("[WIFI AP]stopTrace");

        if (mContext != null) {
            ApTraceManager.getInstance(mContext).stop();
        }
    }

    /**
     * Also forgets the last notified fix, so after a later init a network result is not dropped
     * because of a fix from before destroy.
     */
    private void destroyGPSFLP() {
        mGPSFLPUnifier = null;
        mNotifiedGPSOrFLPLocation = null;
    }

    /**
     * 取消DIDINLPManager
     */
    private void destroyDIDINlpManager() {
        mDidiNlpManager = null;
    }


    /**
     * 取消OSNLPManager
     */
    private void destroyOSNlpManager() {
        mOSNlpManager = null;
    }

    /**
     * 网络定位
     *
     * @param retrieveLocationCallback 定位的回调
     */
    private void didiNetworkLocate(final LocConfessor.RetrieveLocationCallback retrieveLocationCallback) {

        // Both callbacks run later, when the asynchronous request finishes. They read
        // mNotifiedGPSOrFLPLocation at that time, not when the request was sent.
        DIDINLPManager.DIDINLPLocationCallback nlpCb = new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onDIDINLPLocationSucc(DIDILocation didiLoc) {
                // 避免竞争问题，在异步的网络任务之前GPS成功了，则直接取消本次网络结果
                if (mNotifiedGPSOrFLPLocation == null) {

                    retrieveLocationCallback.onLocationChanged(didiLoc);
                }
            }

            @Override
            public void onDIDINLPLocationFail(ErrInfo err) {
                // 避免竞争问题，在异步的网络任务之前GPS成功了，则直接取消本次网络结果
                if (mNotifiedGPSOrFLPLocation == null) {
                    //网络定位失败
                    //使用手机原生网络定位代替位置结果
                    if (mOSNlpManager == null) {
                        retrieveLocationCallback.onLocationError(err.getErrNo(), err);
                        return;
                    }
                    OSLocationWrapper locationWrapper = mOSNlpManager.getOriginNLPLocation();
                    if (locationWrapper != null) {
                        DIDILocation loc = DIDILocation.loadFromSystemLoc(locationWrapper, ETraceSource.nlp, 1);
                        retrieveLocationCallback.onLocationChanged(loc);
                        LogHelper.logBamai("[network locate]: use nlp as backup");
                        //使用本次原生网络结果 设置为网络定位 的距离过滤起始点
                        mDidiNlpManager.setLastLoc4Filter(loc);
                    } else {
                        retrieveLocationCallback.onLocationError(err.getErrNo(), err);
                    }
                }
            }
        };

        // 把原生NLP定位点设置给NLP管理器
        mDidiNlpManager.updateNlpLocation(DIDILocation.loadFromSystemLoc(mOSNlpManager.getOriginNLPLocation(),
                ETraceSource.nlp, 1));

        // Sends the request asynchronously; the result comes back only through nlpCb.
        mDidiNlpManager.didiNetworkLocateAsyn(nlpCb);
    }


    /**
     * 网络定位 FLP增强使用
     *
     * @param retrieveLocationCallback 定位的回调
     */
    private void didiNetworkLocateForFLP(final LocConfessor.RetrieveLocationCallback retrieveLocationCallback) {

        // Both callbacks are empty, so nothing reaches the caller. The request only feeds the
        // system NLP point and a fresh network fix into the DIDI NLP manager.
        DIDINLPManager.DIDINLPLocationCallback nlpCb = new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onDIDINLPLocationSucc(DIDILocation didiLoc) {
            }

            @Override
            public void onDIDINLPLocationFail(ErrInfo err) {
            }
        };
        mDidiNlpManager.updateNlpLocation(DIDILocation.loadFromSystemLoc(mOSNlpManager.getOriginNLPLocation(),
                ETraceSource.nlp, 1));
        mDidiNlpManager.didiNetworkLocateAsyn(nlpCb);
    }

    /**
     * 利用WIFI 定位
     */
    private void firstRequestWIFI() {
        // Needs a context and the jammer-strategy cloud switch. The result is only logged, but it
        // goes through didiNetworkLocate, so a success is dropped if a GPS/FLP fix was already
        // recorded.
        if (mContext == null) {
            return;
        }

        boolean allow = ApolloProxy.isFindJammerLocationStrategyAllow();
        if (allow) {
            didiNetworkLocate(new LocConfessor.RetrieveLocationCallback() {
                @Override
                public void onLocationChanged(DIDILocation didiLoc) {
                    LogHelper.forceLogBamai("first request wifi success = " + didiLoc.toString());
                }

                @Override
                public void onLocationError(int errCode, ErrInfo err) {
                    LogHelper.forceLogBamai("first request wifi fail= " + err.toString());
                }
            });
        }
    }

    @Override
    public void updateLocListenInterval(final long interval) {

        // The update runs on the work thread, so the new interval is not in place when this method
        // returns. If the DIDI NLP manager is null at that time (before init or after destroy),
        // only the field and the GPS monitor are updated.
        ThreadDispatcher.getWorkThread().run(new Runnable() {
            @Override
            public void run() {
                mLocListenInterval = interval;
                //更新GPS监控时间间隔
                GpsManager.getInstance().tryUpdateGpsMonitorInterval();
                //设置网络定位最小时间间隔
                if (mDidiNlpManager != null) {
                    mDidiNlpManager.setInterval(interval);
                }
            }
        });
    }

    /**
     * 封装 定位错误信息
     *
     * @param context        上下文
     * @param errCode        错误码
     * @param retrLocErrMsgp 错误信息的封装对象
     */
    private void produceErr(Context context, int errCode, ErrInfo retrLocErrMsgp) {
        // The code is set before the switch, so a code without a case (for example 500) keeps its
        // number but keeps whatever message the ErrInfo already had.
        retrLocErrMsgp.setErrNo(errCode);
        switch (errCode) {
            case 101:
                retrLocErrMsgp.setErrMessage("无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。");
                break;
            case 103:
                retrLocErrMsgp.setErrMessage("无法获取用于定位的wifi热点或基站信息。");
                break;
            case 301:
                retrLocErrMsgp.setErrMessage("网络连接错误，请检查网络。");
                break;
            case 1000:
                retrLocErrMsgp.setErrMessage("其他原因引起的定位失败。");
                break;
        }

    }

    /**
     * 封装 定位错误信息
     *
     * @param retrLocErrMsgp 错误信息的封装对象
     * @param request        定位请求
     * @param context        上下文
     */
    private void produceErr(ErrInfo retrLocErrMsgp, LocationServiceRequest request, Context context) {

        // The checks run in priority order. No permission or GPS off gives 101. A non-null request
        // with no Wi-Fi, a zero cell id and no neighbour cells gives 103. No network gives 301.
        // Otherwise the code becomes 1000 only if no code was set before. For example, with
        // permission, GPS and network available and a request holding one Wi-Fi entry, a zero
        // error code becomes 1000.
        if (!Utils.isLocationPermissionGranted(context) || !SensorMonitor.getInstance(context).isGpsEnabled()) {
            produceErr(context, 101, retrLocErrMsgp);
        } else if (request != null && request.wifis.size() == 0
                && request.cell.cellid_bsid == 0
                && request.cell.neighcells.size() == 0) {
            // WIFI和基站信息均未获取到
            produceErr(context, 103, retrLocErrMsgp);
        } else if (!NetUtils.isNetWorkConnected(context)) {
            // 网络未连接
            produceErr(context, 301, retrLocErrMsgp);
        } else if (retrLocErrMsgp.getErrNo() == 0) {
            produceErr(context, 1000, retrLocErrMsgp);
        }
    }

    /**
     * Leaves the builder unchanged.
     */
    @Override
    public void updateListenersInfo(StringBuilder builder) {

    }


    /**
     * 包装直接定位监听器，记录卫星信息和最近一次真机定位点
     */
    public class DirectLocationListenerWrapper implements LocationUpdateInternalListener {

        /**
         * The caller's listener; when it is null, both callbacks return without doing anything.
         */
        public LocationUpdateInternalListener locationUpdateInternalListener;

        public DirectLocationListenerWrapper(LocationUpdateInternalListener locationUpdateInternalListener) {
            this.locationUpdateInternalListener = locationUpdateInternalListener;
        }

        @Override
        public void onLocationErr(ErrInfo err, long monotonicTime) {
            if (locationUpdateInternalListener == null) {
                return;
            }
            locationUpdateInternalListener.onLocationErr(err, monotonicTime);
        }

        @Override
        public void onLocationUpdate(DIDILocation loc, long monotonicTime) {

            // With no inner listener, the fix is neither annotated nor recorded as the last
            // notified fix.
            if (locationUpdateInternalListener == null) {
                return;
            }
            // 记录定位卫星数
            loc.getExtra().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", GpsManager.getInstance().getFixLocSatelliteNum());

            //记录一下GPS信号质量
            loc.getExtra().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL", GpsManager.getInstance().getGpsSignalLevel());

            // 记录下最近一次真机定位点引用
            mNotifiedGPSOrFLPLocation = loc;

            // Before the fix is passed on, its extras get the satellite count and signal level,
            // and it is stored as the last notified fix. That record makes pending network
            // callbacks in didiNetworkLocate drop their results.
            locationUpdateInternalListener.onLocationUpdate(loc, monotonicTime);
        }
    }

    /**
     * Both methods do nothing; retrieveLocation passes this when it sends the Wi-Fi enhancement
     * request.
     */
    public LocConfessor.RetrieveLocationCallback defaultCallback = new LocConfessor.RetrieveLocationCallback() {
        @Override
        public void onLocationChanged(DIDILocation didiLoc) {

        }

        @Override
        public void onLocationError(int errCode, ErrInfo err) {

        }
    };

    /**
     * Both callbacks ignore the lists they receive.
     */
    public BluetoothListener mBluetoothListener = new BluetoothListener() {
        @Override
        public void onClassicBluetoothChanged(List<BluetoothInfo.Bluetooth> list) {

        }

        @Override
        public void onBleBluetoothChanged(List<BluetoothInfo.Bluetooth> list) {

        }
    };



}

/*
 * Answers location requests from the cached GPS fix first, and otherwise runs an asynchronous
 * network locate whose failure path falls back to the system NLP fix. init must run before start
 * or retrieveLocation, because it fills the GPS, system NLP and network managers that those paths
 * use. destroy stops everything and then sets those managers to null. start and stop are guarded
 * by mStarted, so repeated calls do nothing. appyCurrentConfig starts or stops the strategy and AP
 * tracing by permission state, and resets the GPS manager when the locate mode changes.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import aptrace.wifi.collect.core.ApTraceLogListener;
import aptrace.wifi.collect.core.ApTraceManager;

/**
 * 降级定位策略：GPS + 系统NLP + 网络定位
 */
public class DIDILocationDegradeStrategy implements ILocationStrategy {

    public static final String TAG = "DegradeStrategy " ;
    public Context mContext;

    public OSNLPManager mOSNlpManager;
    public DIDINLPManager mDidiNlpManager;
    public GpsManager mGPSManager;
    /**
     * Set once at construction and again in init, then compared in appyCurrentConfig to detect a
     * change of locate mode.
     */
    public Config.LocateMode mCurrentLocateMode = Config.getFinalLocateMode();
    /**
     * Reloaded from ApolloProxy on every startTrace call; when it is false, startTrace returns
     * without starting the AP collector.
     */
    public boolean mIsTraceAp = false;
    /**
     * True between a completed start and the next stop, so each transition runs its helpers only
     * once.
     */
    public boolean mStarted = false;

    public DIDILocationDegradeStrategy(Context context)
    {
        // Keeps the application context, which outlives any single component passed in.
        mContext = context.getApplicationContext();
    }

    @Override
    public void retrieveLocation(@NonNull final LocConfessor.RetrieveLocationCallback callback) {
        // With no permission or with location switched off, error 101 is reported at once and no
        // manager is touched.
        if(Utils.isLocPermissionOrLocSwitchOff(mContext))
        {
            //检查是否授予了定位权限
            ErrInfo err = new ErrInfo();
            produceErr(mContext, 101, err);
            callback.onLocationError(err.getErrNo(), err);
        }else
        {
            //先返回自身的GPS定位，或者自身不可用的时候使用网络定位
            OSLocationWrapper gpsLoc = mGPSManager.getGPSLocation();
            
            // Both the wrapper and its inner Location must be non-null; otherwise the request goes
            // to the network path.
            if(gpsLoc != null && gpsLoc.getLocation()!=null)
            {
                callback.onLocationChanged(DIDILocation.loadFromSystemLoc(gpsLoc, ETraceSource.gps, 1));
            }else
            {
                didiNetworkLocate(callback);
            }
        }
    }

    /**
     * Pushes the current system NLP fix into the network manager, then starts the asynchronous
     * request. On success the location is passed straight through. On failure the system NLP fix
     * is used if one exists, and the network error is reported only when it does not.
     */
    private void didiNetworkLocate(@NonNull final LocConfessor.RetrieveLocationCallback callback) {
        DIDINLPManager.DIDINLPLocationCallback didinlpLocationCallback = new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onDIDINLPLocationSucc(DIDILocation location) {
                callback.onLocationChanged(location);
            }

            @Override
            public void onDIDINLPLocationFail(ErrInfo err) {
                // destroy sets this field to null, so a failure that arrives after destroy reports
                // the network error unchanged.
                if(mOSNlpManager == null) {
                    callback.onLocationError(err.getErrNo(), err);
                }else {
                    OSLocationWrapper nlpLoc = mOSNlpManager.getOriginNLPLocation();
                    if(nlpLoc == null) {
                        callback.onLocationError(err.getErrNo(), err);
                    }else {
                        DIDILocation location = DIDILocation.loadFromSystemLoc(nlpLoc, ETraceSource.nlp, 1);
                        callback.onLocationChanged(location);
                        // The NLP fallback is also stored as the network manager's last location
                        // for filtering, after it has been delivered to the caller.
                        LogHelper.logBamai("[network locate]: use nlp as backup");
                        //如果网络定位请求失败，那么直接更新nlp结果
                        mDidiNlpManager.setLastLoc4Filter(location);
                    }
                }
            }
        };

        //将当前从NLP拿到的数据更新
        OSLocationWrapper nlpLocation = mOSNlpManager.getOriginNLPLocation();
        DIDILocation location = DIDILocation.loadFromSystemLoc(nlpLocation, ETraceSource.nlp, 1);
        mDidiNlpManager.updateNlpLocation(location);

        // 触发网络定位
        mDidiNlpManager.didiNetworkLocateAsyn(didinlpLocationCallback);
    }

    @Override
    public void init() {
        // The mode is refreshed before the managers are built, so later calls to appyCurrentConfig
        // compare against the mode in force at init.
        mCurrentLocateMode = Config.getFinalLocateMode();
        initGPSFLP();
        initOSNlpManager();
        initDIDINlpManager();
    }

    @Override
    public void updateListenersInfo(StringBuilder sb) {

    }

    @Override
    public void updateLocListenInterval(long interval)
    {
        // 异步更新gps监听
        ThreadDispatcher.getWorkThread().run(new Runnable() {
            @Override
            public void run() {
                GpsManager.getInstance().tryUpdateGpsMonitorInterval();
            }
        });
    }

    @Override
    public void appyCurrentConfig(long interval) {
        {
            // Losing permission stops the strategy and regaining it starts it again; both calls
            // are safe to repeat because of mStarted.
            if (Utils.isLocPermissionOrLocSwitchOff(mContext))
            {
                stop();
            } else
            {
                start();
            }

            //start or stop ap trace
            ApTraceManager aptraceManager = ApTraceManager.getInstance(mContext);
            // AP tracing is toggled separately by its own permission. If it is running but not
            // allowed it stops, and if it is stopped but allowed it starts; startTrace may still
            // skip starting when the remote switch is off.
            if(aptraceManager.isRunning() && !Utils.isPermissionAllowAPTrace(mContext))
            {
                stopTrace();
            }else if(!aptraceManager.isRunning() && Utils.isPermissionAllowAPTrace(mContext))
            {
                startTrace();
            }


            GpsManager.getInstance().judgeAndUpdateGpsExtendInfoMonitor();
            Config.LocateMode locateMode = Config.getFinalLocateMode();
            // The GPS manager is reset only on a transition between modes, because the new mode is
            // recorded right after the reset.
            if(mCurrentLocateMode != locateMode)
            {
                if(mGPSManager != null)
                    mGPSManager.reset();
                mCurrentLocateMode = locateMode;
            }
            // In SAVE_GPS_POWER mode, each config application passes the interval to the GPS
            // manager for a delayed single locate.
            if(mCurrentLocateMode == Config.LocateMode.SAVE_GPS_POWER) {
                if(mGPSManager != null) {
                    mGPSManager.delayExecuteSingleGpsLocate(interval);
                }
            }
        }
    }

    @Override
    public void setDirectLocationListener(LocationUpdateInternalListener locationUpdateInternalListenerDirectCallback) {

    }

    @Override
    public void destroy() {
        // stop runs first, while the manager references are still set, so its helpers can reach
        // the managers before they are dropped.
        stop();
        destroyGPSFLP();
        destroyOSNlpManager();
        destroyDIDINlpManager();
    }

    private void stopTrace()
    {
        LogHelper.forceLogBamai(TAG+"[WIFI AP]stopTrace");
        if(mContext != null)
        {
            ApTraceManager aptraceManager = ApTraceManager.getInstance(mContext);
            aptraceManager.stop();
        }
    }

    /**
     * Starts only when the remote AP-trace switch allows it. It sends the collector's log lines to
     * LogHelper and sets the trace level before starting the collector.
     */
    private void startTrace()
    {
        mIsTraceAp = ApolloProxy.getInstance().isTraceAp();
        if(!mIsTraceAp) {
            return;
        }
        if(mContext != null)
        {
            LogHelper.forceLogBamai(TAG+"[WIFI AP]startTrace");
            ApTraceManager aptraceManager = ApTraceManager.getInstance(mContext);

            //AP回调日志
            aptraceManager.setLogListener(new ApTraceLogListener() {
                @Override
                public void log(String log) {

                    LogHelper.forceLogBamai(log);
                }
            });
            //设置AP采集等级
            aptraceManager.setTraceLevel(2);
            aptraceManager.setEnabled(false);

            aptraceManager.start();
        }
    }

    private void initGPSFLP()
    {
        mGPSManager = GpsManager.getInstance();
        mGPSManager.init(mContext);
    }

    private void initOSNlpManager()
    {
        mOSNlpManager  = OSNLPManager.getInstance();
        mOSNlpManager.init(mContext);
    }

    private void initDIDINlpManager()
    {
        // When the jammer-location switch is open the shared instance is used; otherwise each init
        // creates a new, separate manager.
        if(ApolloProxy.getApolloJammerLocParams().isOpen) {
            mDidiNlpManager = DIDINLPManager.getInstance(mContext);
        } else {
            mDidiNlpManager = new DIDINLPManager(mContext);
        }
    }

    /**
     * The destroy helpers only drop references; stopping the managers is left to stop.
     */
    private void destroyGPSFLP()
    {
        mGPSManager = null;
    }

    private void destroyOSNlpManager()
    {
        mOSNlpManager = null;
    }

    private void destroyDIDINlpManager()
    {
        mDidiNlpManager = null;
    }

    @Override
    public void start()
    {
        if(mStarted) {
            return;
        }
        startGPSFLP();
        startOSNlpManager();
        startDIDINlpManager();
        // AP tracing is started only with permission, and startTrace applies the remote switch on
        // top of that.
        if(Utils.isPermissionAllowAPTrace(mContext))
        {
            startTrace();
        }
        mStarted = true;
    }

    @Override
    public void stop() {
        if(!mStarted) {
            return;
        }
        stopGPSFLP();
        stopOSNlpManager();
        stopDIDINlpManager();
        // Unlike start, tracing is stopped whatever the permission state.
        stopTrace();
        mStarted = false;
    }

    /**
     * The same listener instance is registered in startGPSFLP and removed in stopGPSFLP, so the
     * removal matches the registration.
     */
    public GpsManager.GPSListener mGPSListener = new GpsManager.GPSListener() {
        @Override
        public void onLocationChanged(OSLocationWrapper loc) {
        }
    };

    private void startGPSFLP()
    {
        // There is no null check here, so init must have run before start.
        mGPSManager.requestListenGps(mGPSListener);
    }

    private void startOSNlpManager()
    {
        mOSNlpManager.start();
    }

    private void startDIDINlpManager()
    {
        mDidiNlpManager.start();
        // After the network manager starts, one network locate runs at once; its result is only
        // logged.
        firstRequestWIFI();
    }

    private void firstRequestWIFI()
    {
        // This startup locate runs only with a context and when the remote jammer-location
        // strategy switch allows it.
        if(mContext != null && ApolloProxy.isFindJammerLocationStrategyAllow())
        {
            //开启的时候进行一次网络定位。
            didiNetworkLocate(new LocConfessor.RetrieveLocationCallback() {
                @Override
                public void onLocationChanged(DIDILocation loc) {
                    LogHelper.forceLogBamai("first request wifi success = " + loc.toString());
                }

                @Override
                public void onLocationError(int errNo, ErrInfo errInfo) {
                    LogHelper.forceLogBamai("first request wifi fail= " + errInfo.toString());
                }
            });
        }
    }

    private void stopGPSFLP()
    {
        if(mGPSManager != null)
        {
            mGPSManager.removeListenGps(mGPSListener);
        }
    }

    private void stopOSNlpManager()
    {
        if(mOSNlpManager != null)
            mOSNlpManager.stop();
    }

    private void stopDIDINlpManager()
    {
        if(mDidiNlpManager != null)
            mDidiNlpManager.stop();
    }

    /**
     * Sets the error number and, for known codes, its message. An unknown code leaves the number
     * set but the message untouched; this class passes only 101.
     */
    private void produceErr(Context ctx, int errno, ErrInfo err) {
        err.setErrNo(errno);
        switch (errno) {
        case 101:
            err.setErrMessage("无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。");
            break;
        case 103:
            err.setErrMessage("无法获取用于定位的wifi热点或基站信息。");
            break;
        case 1000:
            err.setErrMessage("其他原因引起的定位失败。");
            break;
        case 301:
            err.setErrMessage("网络连接错误，请检查网络。");
            break;
        default:
            break;
        }
    }
}

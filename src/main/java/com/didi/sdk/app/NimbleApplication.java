/*
 * Application base class that sets up each process in attachBaseContext and then in onCreate.
 * attachBaseContext records whether this is the main process, installs a crash handler and
 * installs multidex under performance tracing; only in the main process does it then run the
 * initLanvaLio hook. onCreate sets up logging in every process, and only in the main process adds
 * main logging and activity lifecycle registration. The mainProcess field drives each of these
 * branches and the crash handler, so it is set before any of them reads it. The static application
 * and launchTimeMillis fields let other code reach the instance and the launch time.
 */
package com.didi.sdk.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.boost_multidex.BoostMultiDex;
import com.didi.sdk.logging.LoggerConfig;

import core.platform.base.service.ServiceLocator;
import core.platform.base.service.UserDataProvider;
import core.platform.base.process.PerfTracer;
import core.platform.base.process.ProcessUtils;
import com.didi.sdk.logging.LoggerFactory;
import core.platform.base.log.function.ValueSupplier;

import java.util.concurrent.TimeUnit;

public class NimbleApplication extends Application implements Application.ActivityLifecycleCallbacks {
    
    public static final String logTag = "NimbleApplication";
    public static final String baseLogTag = "BaseApplication";
    /**
     * Assigned in attachBaseContext, so it is null until the framework has attached the base
     * context.
     */
    public static Application application;
    public static String processName;
    public boolean mainProcess;
    
    /**
     * Wall-clock time taken right after the multidex install ends, not at process start.
     */
    public static long launchTimeMillis;
    
    public static Application getInstance() {
        try {
            return application;
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Keeps whatever default handler was installed earlier so that main-process crashes still
     * reach it; mainProcess is read when the crash happens.
     */
    private void installCrashHandler() {
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                if (!mainProcess) {
                    // Secondary processes are killed instead of being handed to the previous handler
                    String processName = getCurrentProcessName();
                    String processMessage = "*** FATAL EXCEPTION IN PROCESS: " + processName;
                    String fatalMessage = "FATAL EXCEPTION: " + processName;
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    // When there was no earlier handler, the exception goes no further than this
                    // method.
                    if (previousHandler != null) {
                        previousHandler.uncaughtException(thread, e);
                    }
                }
            }
        });
    }
    
    public String getCurrentProcessName() {
        return ProcessUtils.getProcessName();
    }
    
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // ProcessUtils is set up first because the process name and the main-process check below
        // are read through it.
        ProcessUtils.init(this);
        getPackageName();
        application = this;
        // This must be set before installCrashHandler, because the handler branches on this flag.
        mainProcess = isMainProcess(this, android.os.Process.myPid());
        installCrashHandler();
        // This local tag shadows the static logTag, so the trace sections are keyed by the process
        // name.
        String logTag = ProcessUtils.getProcessName();
        PerfTracer.getInstance().begin(logTag, "NimbleApplication", "BoostMultiDex");
        // The begin/end markers around this call record how long the multidex install takes in
        // each process.
        BoostMultiDex.install(base);
        PerfTracer.getInstance().end(logTag, "NimbleApplication", "BoostMultiDex");
        launchTimeMillis = System.currentTimeMillis();
        if (mainProcess) {
            PerfTracer.getInstance().begin(logTag, "NimbleApplication", "launchLanvaLio");
            initLanvaLio(base);
            PerfTracer.getInstance().end(logTag, "NimbleApplication", "launchLanvaLio");
        }
    }
    
    public boolean isMainProcess(Context context, int pid) {
        return ProcessUtils.isMainProcess(context);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        LoggerConfig loggerConfig = LoggerConfig.newBuilder()
                                            .setUidProvider(new ValueSupplier<String>() {
                                                @Override
                                                public String get() {
                                                    // The service is looked up on each call, so a uid
                                                    // appears once the service is registered; while it
                                                    // is absent the result is null.
                                                    UserDataProvider credential = ServiceLocator.getService(UserDataProvider.class);
                                                    if (credential == null) {
                                                        return null;
                                                    }
                                                    return credential.getUid();
                                                }
                                            })
                                            .setFileExpireTime(TimeUnit.HOURS.toMillis(2L))
                                            .setMaxFileSize(100 * 1024 * 1024L)
                                            .build();
        // Every process gets the base logger setup, and only the main process also gets initMain
        // with the same config.
        LoggerFactory.init(this, loggerConfig);
        if (mainProcess) {
            LoggerFactory.initMain(this, loggerConfig);
        }
        
        if (mainProcess) {
            // Only the main process receives the callbacks below, and all of them are empty here.
            registerActivityLifecycleCallbacks(this);
        }
    }
    
    /**
     * Called only from attachBaseContext in the main process, between the trace markers and before
     * onCreate; it is empty here and public, so a subclass can override it.
     */
    public void initLanvaLio(Context base) {
        // NOP
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
    }
    
    @Override
    public void onActivityPaused(Activity activity) {
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

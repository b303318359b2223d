package com.didichuxing.mas.sdk.quality.init;

import android.app.Application;

import java.io.File;

import sdk.monitor.init.MonitorSdk;

/**
 * Stand-in for the maker's quality (crash and performance) SDK: launch installs a handler for uncaught exceptions that
 * writes each crash, with the attributes the app handed to MonitorSdk, to the app's local file mas/crashes.log and
 * tells the registered crash callbacks; then the previous handler runs. Nothing is uploaded.
 */
public final class MASSDK {

    private static String omegaSdkVersion = "";
    private static volatile boolean launched;

    private MASSDK() {
    }

    public static void setOmegaSDKVersion(String version) {
        omegaSdkVersion = version;
    }

    public static String getOmegaSDKVersion() {
        return omegaSdkVersion;
    }

    public static synchronized void launch(Application application) {
        if (launched) {
            return;
        }
        launched = true;
        final File log = new File(application.getFilesDir(), "mas/crashes.log");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            MonitorSdk.recordCrash(log, thread, error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static boolean isLaunched() {
        return launched;
    }
}

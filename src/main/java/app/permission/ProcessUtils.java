/*
 * Finds the current process name and uses it to tell the main process, named after the package,
 * from the privacy child process. API 28 and later ask Application directly, and older versions
 * call ActivityThread by reflection. If both give nothing, it scans the running processes for this
 * pid.
 */
package app.permission;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import app.core2.AppContextHolder;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    public static String getProcessName(Context ctx) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            try {
                // Before JELLY_BEAN_MR2, the reflective call asks for the package name instead of
                // the process name.
                Method currentProcessNameMethod = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                        ? Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName")
                        : Class.forName("android.app.ActivityThread").getDeclaredMethod("currentPackageName");
                processName = (String) currentProcessNameMethod.invoke(null);
            } catch (Exception e) {

            }
        }

        // A null or empty name from either path, including a failed reflective call, falls through
        // to the running-process scan.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo pInfo : processInfoList) {
                if (pInfo.pid == pid) {
                    return pInfo.processName;
                }
            }

        } catch (Exception e) {
        }

        // null means every lookup failed.
        return null;
    }


    public static String getCurrentProcessName() {
        return getProcessName(AppContextHolder.getContext());
    }

    public static boolean isMainProcess(Context ctx) {
        String packageName = ctx.getPackageName();
        String processName = ProcessUtils.getProcessName(ctx);
        String isMain = "packageName:" + packageName + ",processName:" + processName;
        // An empty or null process name also counts as main, so a failed lookup treats the process
        // as main. Example: package com.x with process com.x:push gives false.
        return TextUtils.equals(packageName, processName) || TextUtils.isEmpty(processName);

    }

        // 是否为隐私政策子进程
    public static boolean isPrivacyProcess(Context ctx) {
        String processName = ProcessUtils.getProcessName(ctx);
        // This is an exact string match, so any other process suffix returns false.
        return TextUtils.equals("com.didi.oil:privacy",processName);
    }
}

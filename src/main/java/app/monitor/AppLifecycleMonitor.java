/*
 * Tracks whether the app has any started activity and runs registered tasks when that count
 * crosses zero. init registers lifecycle callbacks once on the Application. onActivityStarted and
 * onActivityStopped keep a weak set of started activities, the stop time and the active flag, and
 * run a task map on each transition. isBackground reads that set once a callback has arrived and
 * otherwise asks ActivityManager for process importance. The add and remove methods replace the
 * task maps wholesale rather than editing them, so a callback iterates the map it read.
 */
package app.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 应用前后台监控类
 */
public class AppLifecycleMonitor {
    /**
     * Lazily created by getInstance with double-checked locking; volatile so other threads see the
     * fully built object.
     */
    public static volatile AppLifecycleMonitor instance;
    public Application application;
    /**
     * Used as a weak set: values are always null, and an activity that is garbage collected drops
     * out even without a stop callback.
     */
    public Map<Activity, Object> activities = new WeakHashMap<>();
    /**
     * Zero while some activity is started; otherwise the wall-clock millis at which the last
     * started activity stopped.
     */
    public long stopTime = 0L;
    /**
     * Run when the last started activity stops. Never mutated in place: writers publish a new
     * copy, hence volatile.
     */
    public volatile Map<String, Runnable> foregroundTasks = new HashMap<>();
    /**
     * Run when an activity starts while none were started.
     */
    public volatile Map<String, Runnable> backgroundTasks = new HashMap<>();
    /**
     * Set true by the first start or stop callback; until then isBackground does not trust the
     * empty activity set.
     */
    public boolean active = false;

    public static AppLifecycleMonitor getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleMonitor.class) {
                if (instance == null) {
                    instance = new AppLifecycleMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 获取应用退到后台的时间
     */
    public long getStopTime() {
        return stopTime;
    }

    /**
     * 初始化
     */
    public synchronized void init(Context context) {
        // Registration happens at most once because application stays set after success. A null
        // context, or one with no reachable Application, returns without registering, so a later
        // call can retry.
        if (application == null && context != null) {
            if (context instanceof Application) {
                application = (Application) context;
            } else {
                Context app = context.getApplicationContext();
                if (app instanceof Application) {
                    application = (Application) app;
                }
            }
            if (application == null) {
                return;
            }
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    active = true;
                    // Emptiness must be read before the put, or the first start would never count
                    // as a transition. Example: A starts while the set is empty, so the tasks run;
                    // B starts next, the set is not empty, and nothing runs.
                    boolean empty = activities.isEmpty();
                    activities.put(activity, null);
                    stopTime = 0L;
                    if (empty && !backgroundTasks.isEmpty()) {
                        for (Map.Entry<String, Runnable> entry : backgroundTasks.entrySet()) {
                            entry.getValue().run();
                        }
                    }
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    active = true;
                    // Example: with A and B started, stopping A leaves B, so nothing runs;
                    // stopping B empties the set, records stopTime and runs foregroundTasks.
                    activities.remove(activity);
                    if (activities.isEmpty()) {
                        stopTime = System.currentTimeMillis();
                        if (!foregroundTasks.isEmpty()) {
                            for (Map.Entry<String, Runnable> entry : foregroundTasks.entrySet()) {
                                entry.getValue().run();
                            }
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        }
    }


    public boolean isBackground() {
        // The fallback treats the process named like the package as background unless its
        // importance is foreground or visible; an empty list, no match or any exception gives
        // false.
        if (application == null || !active) {
            // 未初始化或尚未收到Activity回调时，按进程重要性判断
            boolean background = false;
            try {
                ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                if (appProcesses == null || appProcesses.isEmpty()) {
                    return background;
                }
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // The name of the process that this object is associated
                    // with.
                    if (appProcess.processName.equals(application.getPackageName())) {
                        if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                            background = true;
                        }
                        break;
                    }
                }
            } catch (Throwable ignored) {
            }
            return background;
        }
        // Once callbacks have arrived, background simply means no activity is currently started.
        return activities.isEmpty();
    }

    /**
     * 移除监听逻辑
     */
    public void removeForegroundTask(String scene) {
        // Copy, edit, then publish the new map, so a callback already iterating the old map is
        // unaffected.
        Map<String, Runnable> map = new HashMap<>(foregroundTasks);
        map.remove(scene);
        foregroundTasks = map;
    }

    /**
     * 移除监听逻辑
     */
    public void removeBackgroundTask(String scene) {
        Map<String, Runnable> map = new HashMap<>(backgroundTasks);
        map.remove(scene);
        backgroundTasks = map;
    }

    /**
     * 监听从前台切换到后台时候的任务
     */
    @Deprecated
    public void addDefaultTask(Runnable task) {
        // Every call shares the one scene key, so each call replaces the task stored by the
        // previous one.
        addForegroundTask("unknownScene", task);
    }

    /**
     * 监听从前台切换到后台时候的任务
     */
    public void addForegroundTask(String scene, Runnable task) {
        Map<String, Runnable> map = new HashMap<>(foregroundTasks);
        map.put(scene, task);
        foregroundTasks = map;
    }

    /**
     * 监听从后台切换到前台时候的任务
     */
    public void addBackgroundTask(String scene, Runnable task) {
        Map<String, Runnable> map = new HashMap<>(backgroundTasks);
        map.put(scene, task);
        backgroundTasks = map;
    }
}

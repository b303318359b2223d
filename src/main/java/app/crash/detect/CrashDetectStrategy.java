/*
 * Tells whether the previous app process ended without a clean exit, using a flag persisted in
 * SharedPreferences. The constructor first reads the flag left by the last run, then registers
 * lifecycle callbacks. These write RUNNING when the first activity is created and EXITED when the
 * last one is destroyed. If the stored flag is still RUNNING at startup, the last process died
 * while activities were alive. isLastCrashed then reports true until every activity of this run
 * has been destroyed.
 */
package app.crash.detect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jallerix.util.Logger;

public class CrashDetectStrategy implements CrashStatusProvider {
    public static final String TAG = "CrashDetectStrategy";

    public static final String PREFS_NAME = "mait_sdk";
    public static final String LAUNCH_FLAG_KEY = "app_launch_flag";

    public static final int FLAG_RUNNING = 1;
    public static final int FLAG_EXITED = 2;

    public SharedPreferences prefs;
    /**
     * Activities created but not yet destroyed in this process; changed only by the lifecycle
     * callbacks below.
     */
    public int activityCount = 0;
    public boolean lastCrashed;

    /**
     * 初始化检测逻辑。
     */
    public CrashDetectStrategy(Application application) {
        this.prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Must be read before the callbacks are registered, because the first onActivityCreated
        // overwrites the stored flag with RUNNING.
        int status = readLaunchFlag();
        this.lastCrashed = (status == FLAG_RUNNING); // 上次没正常退出

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Only the step up from zero writes, so opening further activities does not
                // rewrite the preference.
                if (activityCount == 0) {
                    writeLaunchFlag(FLAG_RUNNING); // App启动
                }
                activityCount++;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    writeLaunchFlag(FLAG_EXITED); // App完全退出
                    lastCrashed = false;          // 清除异常标记
                }
            }
        });
    }

    private int readLaunchFlag() {
        try {
            // A missing key defaults to EXITED, so a fresh install is never reported as crashed.
            return prefs.getInt(LAUNCH_FLAG_KEY, FLAG_EXITED);
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure is also treated as a clean exit.
            return FLAG_EXITED;
        }
    }

    private void writeLaunchFlag(int flag) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(LAUNCH_FLAG_KEY, flag);
            // apply updates the in-memory value at once and writes to disk in the background, so
            // lifecycle callbacks do not block on storage.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLastCrashed() {
        Logger.d(TAG, "#### isLastCrashed: " + lastCrashed);
        return lastCrashed;
    }
}

/*
 * Runs on the main scheduler and registers an activity lifecycle callback on the application, so
 * that each activity created afterwards whose class name contains ThanosPageActivity is attached
 * to the ThanosPageManager singleton.
 */
package app.launcher.task;

import android.app.Activity;
import android.os.Bundle;

import com.weldavel.launcher.executor.Schedulers;

import app.core2.AppContextHolder;
import app.crash.ActivityLifecycleAdapter;
import app.task.AbstractTask;
import thanos.page.ThanosPageManager;

/**
 * ActivityTrack任务
 */
public class ActivityTrackTask extends AbstractTask {

    @Override
    public Schedulers getScheduler() {
        return Schedulers.MAIN;
    }

    @Override
    public void doWork() {
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String clazz = activity.getComponentName().getClassName();
                // This is a substring match on the fully qualified class name, so any class name
                // containing that text matches. Activities created before this callback was
                // registered are never seen.
                if (clazz != null && clazz.contains("ThanosPageActivity")) {
                    ThanosPageManager.getInstance().attach(activity);
                }
            }
        });
    }
}

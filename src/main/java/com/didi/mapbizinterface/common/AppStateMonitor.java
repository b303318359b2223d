/*
 * Tracks whether the app is in the foreground by counting started activities through application
 * lifecycle callbacks. It also remembers the simple class name of the latest started or resumed
 * activity. Listeners are told when the count goes from zero to one or back to zero, and whenever
 * that name changes. Nothing is tracked until registerLifecycle has registered the callbacks. A
 * single shared instance is reached through getInstance.
 */
package com.didi.mapbizinterface.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import base.util.concurrent.task.TaskRunner;

public class AppStateMonitor {
    public final ActivityLifecycleListener lifecycleCallbacks = new ActivityLifecycleListener();
    // Set once any activity has started; until then the state is UNKNOWN.
    public volatile boolean inForeground = false;
    /**
     * Set only after registration succeeds, so the callbacks are not registered twice.
     */
    public boolean registered = false;
    /**
     * Count of activities between onActivityStarted and onActivityStopped; zero means background.
     */
    public int startedCount = 0;
    public String currentActivityName;

    public enum AppState {
        FOREGROUND,
        BACKGROUND,
        UNKNOWN
    }

    public interface AppStateListener2 {

        /**
         * @param state current app state
         */
        void onAppStateChanged(AppState state);

        /**
         * @param state
         * @param activityName
         */
        @Deprecated
        default void onStateAndActivityChanged(AppState state, String activityName) {
        }


        /**
         * @param activityName name of the current activity, or null when the app went to background
         */
        default void onActivityNameChanged(String activityName) {
        }
    }


    /**
     * Copy-on-write, so adding or removing a listener during a notification loop does not disturb
     * that loop.
     */
    public CopyOnWriteArrayList<AppStateListener2> listeners = new CopyOnWriteArrayList<>();

    private void notifyAppStateChanged(AppState state) {
        for (AppStateListener2 listener : listeners) {
            listener.onAppStateChanged(state);
        }
    }

    private void notifyActivityChanged(String activityName) {
        for (AppStateListener2 listener : listeners) {
            listener.onActivityNameChanged(activityName);
        }
    }

    private void notifyStateAndActivity(AppState state, String activityName) {
        for (AppStateListener2 listener : listeners) {
            listener.onStateAndActivityChanged(state, activityName);
        }
    }

    public void addListener(AppStateListener2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStateListener2 listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * inForeground stays true once any activity has started, so afterwards only startedCount
     * decides. For example, one start then one stop gives BACKGROUND, while before any start the
     * result is UNKNOWN.
     */
    public AppState getAppState() {
        boolean inForeground = this.inForeground;
        if (inForeground) {
            int startedCount = this.startedCount;
            return startedCount > 0 ? AppState.FOREGROUND : AppState.BACKGROUND;
        } else {
            return AppState.UNKNOWN;
        }
    }

    public String getActivityName() {
        return this.currentActivityName;
    }

    public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

        public ActivityLifecycleListener() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            inForeground = true;
            startedCount++;
            // Only the step from zero to one reports FOREGROUND; a second start while one activity
            // is already started sends nothing.
            if (startedCount == 1) {
                notifyAppStateChanged(AppState.FOREGROUND);
            }
            String activityName = activity.getClass().getSimpleName();
            // TextUtils.equals treats two nulls as equal, so listeners hear only real name
            // changes.
            if (!TextUtils.equals(currentActivityName, activityName)) {
                currentActivityName = activityName;
                notifyActivityChanged(getActivityName());
                notifyStateAndActivity(getAppState(), getActivityName());
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Repeats the name check so a resumed activity becomes current even when no start came
            // first.
            String activityName = activity.getClass().getSimpleName();
            if (!TextUtils.equals(currentActivityName, activityName)) {
                currentActivityName = activityName;
                notifyActivityChanged(getActivityName());
                notifyStateAndActivity(getAppState(), getActivityName());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero so a stop without a matching start cannot make the count negative.
            startedCount = startedCount > 0 ? startedCount - 1 : 0;
            if (startedCount == 0) {
                // Clearing the name means the next started activity always counts as a change,
                // even if it is the same one.
                currentActivityName = null;
                notifyAppStateChanged(AppState.BACKGROUND);
                notifyActivityChanged(getActivityName());
                notifyStateAndActivity(getAppState(), getActivityName());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }


    /**
     * Runs on a TaskRunner task, so registration is asynchronous. If the application context is
     * not an Application, registered stays false and nothing is tracked.
     */
    public void registerLifecycle(final Context context) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                if (registered) {
                    return;
                }
                Context appContext = context.getApplicationContext();
                if (appContext instanceof Application) {
                    ((Application) appContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    registered = true;
                }
            }
        });
    }

    public static class SingletonHolder {
        public static AppStateMonitor instance = new AppStateMonitor();
    }

    public static AppStateMonitor getInstance() {
        return SingletonHolder.instance;
    }

    public AppStateMonitor() {
    }

}

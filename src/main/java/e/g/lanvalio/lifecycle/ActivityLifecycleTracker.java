/*
 * Tracks the app's activities through two Application lifecycle callbacks and a home-key broadcast
 * receiver, all registered by init. init stores the Application first, because the register
 * methods return early, or dereference it, while it is null. One callback counts live main
 * activities. The other records the current activity, per-activity lifecycle counts in a
 * concurrent map, and the list of started activities; when that list empties or fills, it flips
 * the foreground flag and notifies state listeners. Listener lists are guarded by synchronizing on
 * the list itself and are copied to arrays before dispatch, so the listener calls run outside the
 * lock.
 */
package e.g.lanvalio.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.didi.sdk.app.NimbleMainActivity;

import common.util.ComponentLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityLifecycleTracker {

    public Application application;
    /**
     * Main-activity instances created minus those destroyed, kept by mainActivityCallback and read
     * by hasActivities.
     */
    public int activityCount = 0;
    /**
     * Activities between onActivityStarted and onActivityStopped; only whether the list is empty
     * drives the foreground state.
     */
    public ArrayList<Activity> startedActivities = new ArrayList<>();
    public ArrayList<StateListener> stateListeners = new ArrayList<>();
    public Map<Activity, ActivityState> activityStates = new ConcurrentHashMap<>();
    /**
     * Volatile so isForeground sees the latest value from any thread.
     */
    public volatile boolean foreground = false;
    /**
     * Task of the most recently created main activity, or -1 until one is created.
     */
    public int taskId = -1;
    public Activity currentActivity;
    public ArrayList<TaskListener> taskListeners = new ArrayList<>();
    public HomeKeyReceiver homeKeyReceiver;


    /**
     * Gives every lifecycle callback an empty body, so the anonymous subclasses below override
     * only the events they need.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static class LifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        public void handleIntent(Intent intent) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    public interface StateListener {
        int STATE_BACKGROUND = 0;
        int STATE_FOREGROUND = 1;

        void onStateChanged(int state);
    }

    /**
     * Per-activity counters, created in onActivityCreated; activities created before stateCallback
     * was registered get no entry, so their events are skipped by the null checks.
     */
    public static class ActivityState {
        public int resumeCount;
        public int startCount;
        public int stopCount;
        public int pauseCount;
        public Activity activity;

        public ActivityState(Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * Called when the home-key receiver sees a close-system-dialogs broadcast with reason
     * "homekey".
     */
    public interface TaskListener {
        void onTasksFinished();
    }


    public static ActivityLifecycleTracker getInstance() {
        return ComponentLocator.get(ActivityLifecycleTracker.class);
    }

    /**
     * Each step calls getInstance again, so ComponentLocator must return the same object every
     * time for this setup to land on one tracker.
     */
    public static void init(Application application) {
        getInstance().application = application;
        getInstance().registerMainActivityCallback();
        getInstance().registerStateCallback();
        getInstance().registerHomeKeyReceiver();
    }

    /**
     * Subclasses of the main activity do not match, because the class is compared exactly or by
     * its full name.
     */
    private boolean matchesMainActivity(Class clazz) {
        return (clazz == NimbleMainActivity.class
                || clazz.getName().equals("com.didi.sdk.app.MainActivity"));
    }

    /**
     * The copy lets listeners add or remove themselves during dispatch; a null copy means no
     * listeners are registered.
     */
    private void dispatchStateChanged(int state) {
        Object[] listeners = copyStateListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; ++i) {
                if (listeners[i] != null) {
                    ((StateListener) listeners[i]).onStateChanged(state);
                }
            }
        }
    }

    /**
     * Elements need no null check here, because addTaskListener ignores null.
     */
    private void dispatchTasksFinished() {
        Object[] listeners = copyTaskListeners();

        if (listeners != null) {
            for (int i = 0; i < listeners.length; ++i) {
                ((TaskListener) listeners[i]).onTasksFinished();
            }
        }
    }

    // Counts live instances of the main activity.
    public LifecycleAdapter mainActivityCallback = new LifecycleAdapter() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (matchesMainActivity(activity.getClass())) {
                activityCount++;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (matchesMainActivity(activity.getClass())) {
                activityCount--;
            }
        }
    };

    /**
     * The receiver is kept in a field so unregisterHomeKeyReceiver can pass the same instance.
     */
    private void registerHomeKeyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeKeyReceiver = new HomeKeyReceiver();
        application.registerReceiver(homeKeyReceiver, filter);
    }

    // Tracks foreground state, the current activity and per-activity lifecycle counts.
    public LifecycleAdapter stateCallback = new LifecycleAdapter() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Records the main activity's task so isOnlyMainActivityVisible can tell which other
            // activities share it.
            if (matchesMainActivity(activity.getClass())) {
                taskId = activity.getTaskId();
            }
            activityStates.put(activity, new ActivityState(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Dropping the entry discards its counts, so a recreated activity starts again from
            // zero.
            activityStates.remove(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ActivityState activityState = activityStates.get(activity);
            if (activityState != null) {
                activityState.pauseCount++;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
            ActivityState activityState = activityStates.get(activity);
            if (activityState != null) {
                activityState.resumeCount++;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The check comes before the add, so only the move from zero to one started activity
            // reports foreground. For example, A starts (foreground), B starts (no dispatch), A
            // stops, B stops (background).
            if (startedActivities.isEmpty()) {
                foreground = true;
                dispatchStateChanged(StateListener.STATE_FOREGROUND);
            }

            startedActivities.add(activity);

            ActivityState activityState = activityStates.get(activity);
            if (activityState != null) {
                activityState.startCount++;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Removing before the emptiness check lets the last stop leave the list empty and
            // report background.
            startedActivities.remove(activity);

            if (startedActivities.isEmpty()) {
                foreground = false;
                dispatchStateChanged(StateListener.STATE_BACKGROUND);
            }

            ActivityState activityState = activityStates.get(activity);
            if (activityState != null) {
                activityState.stopCount++;
            }
        }
    };

    private void registerMainActivityCallback() {
        registerLifecycleCallbacks(mainActivityCallback);
    }

    private void registerStateCallback() {
        registerLifecycleCallbacks(stateCallback);
    }

    private void unregisterHomeKeyReceiver() {
        application.unregisterReceiver(homeKeyReceiver);
    }

    public void removeStateListener(StateListener listener) {
        // Add and remove lock the list itself, which is the same lock copyStateListeners takes.
        synchronized (stateListeners) {
            stateListeners.remove(listener);
        }
    }

    public void addStateListener(StateListener listener) {
        synchronized (stateListeners) {
            stateListeners.add(listener);
        }
    }

    /**
     * Returns null instead of an empty array when nothing is registered, which
     * dispatchStateChanged checks.
     */
    private Object[] copyStateListeners() {
        synchronized (stateListeners) {
            int numListeners = stateListeners.size();
            if (numListeners > 0) {
                return stateListeners.toArray();
            }
        }

        return null;
    }

    public void removeTaskListener(TaskListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (taskListeners) {
            taskListeners.remove(listener);
        }
    }

    public void addTaskListener(TaskListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (taskListeners) {
            taskListeners.add(listener);
        }
    }

    private Object[] copyTaskListeners() {
        synchronized (taskListeners) {
            int numListeners = taskListeners.size();
            if (numListeners > 0) {
                return taskListeners.toArray();
            }
        }

        return null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isForeground() {
        return foreground;
    }

    // False if any started non-main activity shares the main activity's task.
    public boolean isOnlyMainActivityVisible() {
        // If the resumed activity is a main activity, the answer is true without scanning the map.
        if (currentActivity != null && matchesMainActivity(currentActivity.getClass())) {
            return true;
        }

        Collection<ActivityState> activityStateCollection = activityStates.values();
        if (activityStateCollection != null) {
            for (ActivityState activityState : activityStateCollection) {
                boolean isMainActivity = matchesMainActivity(activityState.activity.getClass());
                // startCount only ever grows, so an activity that was started once and later
                // stopped still counts here until it is destroyed.
                boolean isVisible = activityState.startCount > 0;
                // While taskId is still -1, this matches only activities whose own task id is -1.
                boolean isTheSameTask = activityState.activity.getTaskId() == taskId;

                if (!isMainActivity && isVisible && isTheSameTask) {
                    return false;
                }
            }
        }

        return true;
    }

    public boolean hasActivities() {
        return activityCount > 0;
    }

    /**
     * Does nothing before init has set application, or below API 14, where Application lifecycle
     * callbacks are not available.
     */
    public void unregisterLifecycleCallbacks(Application.ActivityLifecycleCallbacks listener) {
        if (application == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }

        application.unregisterActivityLifecycleCallbacks(
                listener);
    }

    /**
     * Shares the same guards as unregisterLifecycleCallbacks, so on API levels below 14 neither
     * tracker callback is ever registered.
     */
    public void registerLifecycleCallbacks(Application.ActivityLifecycleCallbacks listener) {
        if (application == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }

        application.registerActivityLifecycleCallbacks(
                listener);
    }


    // Notifies task listeners when system dialogs are closed by the home key.
    public final class HomeKeyReceiver extends BroadcastReceiver {
        /**
         * Extra key and value that close-system-dialogs broadcasts carry when the home key is
         * pressed.
         */
        public final String reasonExtra = "reason";
        public final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonExtra);
                // A broadcast without a reason extra is ignored instead of failing on equals.
                if (reason != null) {
                    if (reason.equals(homeKeyValue)) {
                        dispatchTasksFinished();
                    }
                }
            }
        }
    }

}

/*
 * Keeps a newest-first list of live activities, capped at MAX_ACTIVITIES, and a foreground flag,
 * both fed by lifecycle callbacks that register installs on an Application. getTopActivity reads
 * the head of the list and finishAll finishes and empties it. Until register runs the list is
 * null, so getTopActivity returns null and finishAll does nothing.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityTracker {
    public static final int MAX_ACTIVITIES = 100;
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public LinkedList<Activity> activities = null;
    public boolean inForeground = false;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void finishAll() {
        if (activities != null) {
            for (Activity activity : activities)
                activity.finish();
            activities.clear();
        }
    }

    public void register(Application application) {
        activities = new LinkedList<>();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public int startedCount = 0;
            public boolean changingConfigurations = false;

            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                // Newest goes first, so with 100 tracked a 101st creation evicts the oldest one at
                // the tail.
                activities.addFirst(activity);

                // keep only the most recent activities
                if (activities.size() > MAX_ACTIVITIES)
                    activities.removeLast();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Does nothing when the activity was already evicted by the cap.
                activities.remove(activity);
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
                // Only the 0-to-1 transition sets the flag, and not when the last stop was a
                // configuration change, since the flag was then never cleared and is still true.
                if (++startedCount == 1 && !changingConfigurations)
                    inForeground = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Kept across calls so the next start, such as the recreated instance after a
                // rotation, sees it: a rotating stop drops the count from 1 to 0 but leaves the
                // flag true.
                changingConfigurations = activity.isChangingConfigurations();
                if (--startedCount == 0 && !changingConfigurations)
                    inForeground = false;
            }
        });
    }

    /** The newest live activity, null when none is tracked. */
    public Activity getTopActivity() {
        return activities == null || activities.isEmpty() ? null : activities.getFirst();
    }

    public boolean isInForeground() {
        return inForeground;
    }
}

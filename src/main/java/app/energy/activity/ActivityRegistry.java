/*
 * One eager shared instance pushes an activity onto the shared ActivityStack.
 */
package app.energy.activity;

import android.app.Activity;

import app.core2.ActivityStack;

/** Registers a screen in the app's screen stack (app.core2.ActivityStack), once. */
public final class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        // The contains check, which uses equals, stops a repeated call for the same screen from
        // adding a duplicate.
        if (!ActivityStack.getInstance().getActivities().contains(activity)) {
            ActivityStack.getInstance().push(activity);
        }
    }
}

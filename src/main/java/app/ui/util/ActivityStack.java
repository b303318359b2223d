/*
 * Tracks open activities in one static stack, oldest at index 0 and newest on top, and finishes
 * them one at a time, by class, all but one, or all at once. Each finish method both calls finish
 * and drops the entry, so a later removeActivity for that activity finds nothing. Only some
 * methods are synchronized, and every caller shares the same stack through the lazily created
 * singleton.
 */
package app.ui.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    volatile public static ActivityStack instance = null;
    /**
     * Static, so every instance and caller sees one stack; peek returns the last activity pushed.
     */
    public static Stack<Activity> activityStack = new Stack<Activity>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void push(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Any exception from finishAll, such as one thrown by an activity's finish, is printed instead
     * of propagated, and the stack is then left uncleared.
     */
    public void finishAllSafely() {
        try {
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasActivity(Class<? extends Activity> cls) {
        for (Activity activity : activityStack) {
            // Exact class match: an instance of a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.peek();
    }

    public void finishActivities(Class<?> clazz) {
        // The loop runs over a copy because finishActivity removes entries from the live stack,
        // and that would make the stack's own iterator fail partway through.
        Stack<Activity> buff = (Stack<Activity>) activityStack.clone();
        for (Activity activity : buff) {
            if (activity.getClass().equals(clazz)) {
                finishActivity(activity);
            }
        }
        buff.clear();
    }


    /**
     * Finishes only an activity still held in the stack, so null, or an activity already removed,
     * returns false and is never finished twice.
     */
    public synchronized boolean finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack.remove(activity)) {
                activity.finish();
                return true;
            }
        }
        return false;
    }


    /**
     * Compares by identity, finishes every other entry, then rebuilds the stack with just
     * activity, adding it even if it was absent; e.g. [A, B, C] with B finishes A and C and leaves
     * [B].
     */
    public synchronized void finishOthers(Activity activity) {
        int length = activityStack.size();
        for (int i = 0; i < length; i++) {
            if (activityStack.get(i) != null) {
                if (activityStack.get(i) != activity) {
                    activityStack.get(i).finish();
                }
            }
        }
        activityStack.clear();
        activityStack.add(activity);
    }

    public void finishAll() {
        int length = activityStack.size();
        for (int i = 0; i < length; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Stack.pop throws EmptyStackException on an empty stack, unlike getTopActivity, which returns
     * null.
     */
    public Activity popAndFinish() {
        Activity activity = activityStack.pop();
        activity.finish();
        return activity;
    }

    public Activity findActivity(Class<? extends Activity> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Returns the live shared stack, not a copy, so changes through it skip this class's
     * synchronized methods.
     */
    public Stack<Activity> getStack() {
        return activityStack;
    }

    public synchronized int size() {
        return activityStack.size();
    }

    public Activity getPreviousActivity(Activity activity) {
        Stack<Activity> activityStack = getInstance().getStack();
        if (activityStack != null && !activityStack.isEmpty()) {
            int index = activityStack.indexOf(activity);
            // An index of 0 (bottom) or -1 (absent) gives null; e.g. in [A, B, C], B yields A.
            if (index > 0) {
                return activityStack.get(index - 1);
            }
        }
        return null;
    }

    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }
}

/*
 * Tracks live Activity instances in one static Stack shared by every ActivityStack object, reached
 * through a lazily created singleton. Callers push an activity when it starts and take it out with
 * removeActivity or finishActivity; the remaining methods look activities up by exact class or
 * position, or finish some or all of them. The top of the stack is the most recently pushed
 * activity, and iteration runs from bottom to top.
 */
package app.core2;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    // 采用栈的结构管理多个Activity
    public static Stack<Activity> activities = new Stack<Activity>();

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    public static volatile ActivityStack instance;

    public static ActivityStack getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void push(Activity act) {
        activities.push(act);
    }

    /**
     * 结束所有Activity，忽略异常
     */
    public void tryFinishAll() {
        try {
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判定栈中是否存在该activity的实例
     */
    public boolean hasActivity(Class<? extends Activity> clazz) {
        // Compares exact classes with equals, so an instance of a subclass of clazz does not count
        // as a match.
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前Activity（堆栈最顶层的）
     */
    public Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.peek();
    }

    /**
     * 结束栈中给定activity的全部实例
     */
    public void finishActivities(Class<?> cls) {
        // Loops over a clone because finishActivity removes entries from activities, and removing
        // from the list being iterated would throw ConcurrentModificationException.
        Stack<Activity> stack = (Stack<Activity>) activities.clone();
        for (Activity activity : stack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
        stack.clear();
    }

    public synchronized boolean finishActivity(Activity activity) {
        // remove returns false for an activity that is not tracked, so only tracked activities get
        // finished, and the result reports whether one was.
        if (activity != null && activities.remove(activity)) {
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * 结束除指定Activity外的所有Activity
     */
    public synchronized void finishOthers(Activity activity) {
        // Finishes every entry except the given one, then leaves the stack holding only that one,
        // even if it was never pushed; for example, [A, B, C] with B gives finish on A and C and a
        // stack of [B].
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                if (activities.get(i) != activity) {
                    activities.get(i).finish();
                }
            }
        }
        activities.clear();
        activities.add(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public Activity popAndFinish() {
        // Stack.pop throws EmptyStackException when the stack is empty.
        Activity activity = activities.pop();
        activity.finish();
        return activity;
    }

    /**
     * 获取栈中给定activity的一个实例
     */
    public Activity findActivity(Class<? extends Activity> cls) {
        // Iteration starts at the bottom, so this returns the earliest pushed instance of cls.
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取全部Activity
     */
    public Stack<Activity> getActivities() {
        // Returns the live shared stack, so a caller's changes alter what this class tracks.
        return activities;
    }

    public synchronized int size() {
        return activities.size();
    }

    public Activity getPreviousActivity(Activity cur) {
        Stack<Activity> stack = getInstance().getActivities();
        if (stack == null || stack.isEmpty()) {
            return null;
        }
        // indexOf gives -1 for an untracked activity and 0 for the bottom one, and both cases
        // return null; with [A, B, C], C is at index 2 and B is returned.
        int index = stack.indexOf(cur);
        if (index > 0) {
            return stack.get(index - 1);
        }
        return null;
    }

    public synchronized void removeActivity(Activity curent) {
        if (curent != null) {
            activities.remove(curent);
        }
    }
}

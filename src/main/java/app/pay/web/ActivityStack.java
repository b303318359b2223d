/*
 * Keeps activities in a static Stack in push order, so code without an Activity reference can
 * reach or finish the most recent one, which is the last element. Nothing here removes an entry on
 * its own: callers push an activity and must call remove or a finish method when it goes away.
 * getInstance creates the instance lazily without a lock, but the stack itself is static and
 * shared by all instances.
 */
package app.pay.web;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {

    public static ActivityStack instance;

    public static Stack<Activity> activityStack = new Stack<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Duplicates are allowed, so pushing one activity twice creates two entries.
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity peek(){
        if(activityStack.isEmpty()){
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * Does nothing on an empty stack; otherwise it finishes the last pushed activity and drops it
     * from the stack.
     */
    public void finishTop(){
        if(activityStack.isEmpty()){
            return;
        }
        Activity topActivity = activityStack.lastElement();
        finishActivity(topActivity);
    }

    /**
     * Stack.remove drops only the first matching entry, so an activity pushed twice keeps one
     * entry. The activity is finished even when it was never in the stack.
     */
    public void finishActivity(Activity activity) {
        if(activity != null){
            if(!activityStack.isEmpty()){
                if(activityStack.contains(activity)){
                    activityStack.remove(activity);
                }
            }
            activity.finish();
        }
    }

    public void finishActivitiesOf(Class<?> cls) {
        // iterate over a copy, finishActivity removes from the stack
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Compares exact classes, so instances of a subclass of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes activities from bottom to top, skipping null entries, then empties the stack.
     * finish is called directly, so the loop never changes the size it iterates over.
     */
    public void finishAll() {
        final int length = activityStack.size();
        for (int i = 0; i < length; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public boolean isEmpty() {
        return activityStack == null || activityStack.isEmpty();
    }

    public void remove(Activity activity) {
        if(activity != null && activityStack.contains(activity)){
            activityStack.remove(activity);
        }
    }
}

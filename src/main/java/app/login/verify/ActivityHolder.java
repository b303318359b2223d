/*
 * Holds an activity through a weak reference, so keeping the holder does not keep the activity
 * alive, together with a free-form tag and label.
 */
package app.login.verify;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public WeakReference<Activity> activityRef;
    public String tag;
    public String label;

    /**
     * Returns null once the activity has been collected; setActivity must run first, since
     * activityRef starts null.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

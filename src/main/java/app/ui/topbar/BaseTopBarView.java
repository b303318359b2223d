/*
 * Base for a top bar. The constructor inflates the subclass's layout into a root view, findView
 * gives typed child lookup, and setBackClickListener wires a back button. On a click, the button
 * first offers the event to the activity when it implements BackInterceptor, and otherwise falls
 * through to onBackPressed.
 */
package app.ui.topbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class BaseTopBarView {
    public Activity activity;
    public View rootView;

    public BaseTopBarView(ViewGroup parent, Activity activity) {
        this.activity = activity;
        // getLayoutId runs inside this constructor, before subclass fields are initialised, so it
        // must not depend on them; attachToRoot is false, so the caller adds rootView to its
        // parent.
        this.rootView = activity.getLayoutInflater().inflate(getLayoutId(), parent, false);
    }

    public abstract @LayoutRes
    int getLayoutId();

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        // The cast is unchecked, so a wrong target type only fails with ClassCastException where
        // the caller assigns the result.
        return (T) rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    public void setBackClick(@IdRes int viewId) {
        setBackClickListener(findView(viewId));
    }

    public void setBackClickListener(@NonNull View targetView) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean back = false;
                // Back handling goes on when the activity is not a BackInterceptor or when
                // interceptBack returns false.
                if (activity instanceof BackInterceptor) {
                    back = !((BackInterceptor) activity).interceptBack(v);
                } else {
                    back = true;
                }
                if (back && activity != null) {
                    // Any exception thrown by onBackPressed is caught and dropped.
                    try {
                        activity.onBackPressed();
                    } catch (Exception ignore) {
                    }
                }
            }
        });
    }
}

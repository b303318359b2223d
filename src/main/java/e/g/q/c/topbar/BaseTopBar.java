package e.g.q.c.topbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * Activity TopBar
 * you can  extends from BaseTopBar to create custom top bar
 * - Layout of TopBar is defined in {@link #getLayoutId()}
 */

public abstract class BaseTopBar {

    public Activity activity;
    public View rootView;

    public BaseTopBar(ViewGroup parentView, Activity activity) {
        this.activity = activity;
        // getLayoutId runs inside the base constructor, before subclass fields are set, so
        // overrides must not depend on them. The view is not attached, so the caller adds
        // getRootView to parentView.
        rootView = activity.getLayoutInflater().inflate(getLayoutId(), parentView, false);
    }

    /**
     * Finds a view inside the top bar layout
     */

    public <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }


    /**
     * Layout Id for topbar
     */
    public abstract int getLayoutId();

    public View getRootView() {
        return rootView;
    }

    /**
     * Back Button click
     */
    public void bindBackButton(@IdRes int id) {
        bindBackClick(findView(id));
    }

    /**
     * Makes the given view act as a back button
     *
     * @param view the view that triggers back navigation
     */
    public void bindBackClick(@NonNull View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is consulted only if it implements TopBarBackListener. Otherwise
                // back always runs, and any exception from onBackPressed is dropped.
                boolean hasIntercept = false;
                if (activity instanceof TopBarBackListener) {
                    hasIntercept = ((TopBarBackListener) activity).onBackClick(v);
                }
                if (!hasIntercept) {
                    if (null != activity) {
                        try {
                            activity.onBackPressed();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }


}

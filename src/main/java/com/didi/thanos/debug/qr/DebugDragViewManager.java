/*
 * Process-wide holder for one floating DebugDragView that is shown or hidden across activities.
 * init creates the view once and registers lifecycle callbacks that count started activities. Each
 * activity start shows or hides the view according to DebugSwitch.showRefreshBtn, and the view is
 * dismissed when the count drops to zero. show and dismiss do nothing until init has created the
 * view.
 */
package com.didi.thanos.debug.qr;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.didi.thanos.debug.DebugDragView;
import com.didi.thanos.weex.debug.DebugSwitch;

public class DebugDragViewManager {

    public DebugDragView mView;

    public void show() {
        // The isShown checks keep show and dismiss from acting twice on the same state.
        if (mView != null && !mView.isShown()) {
            mView.show();
        }
    }

    public void dismiss() {
        if (mView != null && mView.isShown()) {
            mView.dismiss();
        }
    }

    public static DebugDragViewManager sInstance;

    public static DebugDragViewManager getInstance() {
        // The instance is created lazily under the class lock, so concurrent first calls share one
        // manager.
        synchronized (DebugDragViewManager.class) {
            if (sInstance == null) {
                sInstance = new DebugDragViewManager();
            }
            return sInstance;
        }
    }

    public void init(Application application) {
        // Repeated calls return early, so the view and the callbacks are registered only once.
        if (mView != null) {
            return;
        }
        mView = new DebugDragView(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int count;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // count is started minus stopped activities, so it reaches 0 when no activity of
                // the app is started.
                count++;
                if (DebugSwitch.showRefreshBtn) {
                    show();
                } else {
                    dismiss();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                if (count == 0) {
                    // Calls mView.dismiss directly, without the isShown check in dismiss().
                    mView.dismiss();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}

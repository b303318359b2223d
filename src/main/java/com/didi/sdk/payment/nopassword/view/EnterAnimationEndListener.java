/*
 * Animation listener that, when its animation ends, calls onEnterAnimationEnd on the runnable's
 * activity with the runnable's bundle; start and repeat are ignored.
 */
package com.didi.sdk.payment.nopassword.view;

import android.view.animation.Animation;

class EnterAnimationEndListener implements Animation.AnimationListener {

    private final EnterAnimationRunnable runnable;

    EnterAnimationEndListener(EnterAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        runnable.activity.onEnterAnimationEnd(runnable.bundle);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Posted task that starts the activity's enter animation with a listener built from itself, so its
 * activity and bundle reach onEnterAnimationEnd.
 */
package com.didi.sdk.payment.nopassword.view;

import android.os.Bundle;

class EnterAnimationRunnable implements Runnable {

    final NoPasswordActivity activity;
    final Bundle bundle;

    EnterAnimationRunnable(NoPasswordActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.playEnterAnimation(new EnterAnimationEndListener(this));
    }
}

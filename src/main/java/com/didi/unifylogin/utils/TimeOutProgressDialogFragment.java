/*
 * Starts a 10-second timer each time the dialog's view is created and, if the view still exists
 * when it fires, swaps in the message and cancelable flag given by setTimeOutContent; destroying
 * the view stops the timer.
 */
package com.didi.unifylogin.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A loading dialog whose message (and whether it may be cancelled) changes once the wait runs
 * past {@link #TIME_OUT_MS}.
 */
public class TimeOutProgressDialogFragment extends ProgressDialogFragment {

    public static final long TIME_OUT_MS = 10_000L;

    public String timeOutContent;
    public boolean cancelableOnTimeOut;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            // Reads the fields when it fires, so setTimeOutContent still takes effect if it is
            // called at any point before the 10 seconds pass.
            setContent(timeOutContent, cancelableOnTimeOut);
        }
    };

    public void setTimeOutContent(String content, boolean cancelable) {
        this.timeOutContent = content;
        this.cancelableOnTimeOut = cancelable;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps a recreated view to one pending timer, which starts over from 10
        // seconds.
        handler.removeCallbacks(timeOutTask);
        handler.postDelayed(timeOutTask, TIME_OUT_MS);
    }

    @Override
    public void onDestroyView() {
        // Removed so the timeout text is not applied after the view is gone.
        handler.removeCallbacks(timeOutTask);
        super.onDestroyView();
    }
}

/*
 * Handles a tap on a push notification. It opens a fullscreen, untitled window and finishes at
 * once. On the next main-thread turn it starts the app's launcher activity and hands the tapping
 * intent to VivoPushCallback.
 */
package com.didi.sdk.push.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import push.vivo.VivoPushCallback;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * 点击通知进入APP，先到这里再走主页面
 */
public class VivoPushClickHandleActivity extends Activity implements Runnable {

    public static Logger logger = LoggerFactory.getLogger("DiDiPush");

    @Override
    public void finish() {
        // Any exception from finish is swallowed so it cannot crash the click handling.
        try {
            super.finish();
        } catch (Throwable e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        logger.info("VivoPushIntentReceiver onCreate()");
        // run is queued on this thread's looper, so it executes after onCreate returns and after
        // finish was requested; the activity still serves as the context.
        new Handler().post(this);
        finish();
    }

    @Override
    public void run() {
        try {
            logger.info("VivoPushIntentReceiver run()");
            // Null when the package has no launcher activity; then only the dispatch below runs.
            Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.setPackage(null);
                startActivity(launchIntent);
            }

            VivoPushCallback.dispatchPushIntent(this.getApplicationContext(), this.getIntent());
        } catch (Throwable t) {
            logger.info("VivoPushIntentReceiver run() failed: " + Log.getStackTraceString(t));

        }
    }
}

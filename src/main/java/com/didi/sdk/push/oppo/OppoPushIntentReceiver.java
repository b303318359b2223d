/*
 * Full-screen, title-less activity used as the target of an OPPO push click. It does its work in
 * run, which is posted to a main-thread Handler before finish is called. run starts the app's
 * launcher activity only when this activity is the root of its task. It then always passes the
 * application context and this activity's intent to OppoPushCallback.dispatchPushIntent.
 */
package com.didi.sdk.push.oppo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import push.oppo.OppoPushCallback;

/**
 * Handles an OPPO push click: finishes immediately and dispatches the intent on the next main-loop pass.
 */
public class OppoPushIntentReceiver extends Activity implements Runnable {

    public static Logger logger = LoggerFactory.getLogger("DiDiPush");

    /**
     * Any Throwable from the platform finish is swallowed, so a failure while finishing never
     * escapes from onCreate.
     */
    @Override
    public void finish() {
        try {
            super.finish();
        } catch (Throwable e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before any content is set, as the platform requires; no
        // content view is ever set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new Handler().post(this);
        finish();
    }

    @Override
    public void run() {
        try {
            // Checked in run, after finish was requested. True means this activity is the first in
            // its task, so the launcher activity is started; otherwise the existing task is left
            // alone and only the dispatch runs.
            boolean isTaskRoot = isTaskRoot();
            logger.info("OppoPushIntentReceiver isTaskRoot: " + isTaskRoot);
            if (isTaskRoot) {
                Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (mainIntent != null) {
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // Clears the package restriction on the launch intent before it is started;
                    // its component still selects the target activity.
                    mainIntent.setPackage(null);
                    startActivity(mainIntent);
                }
            }
            OppoPushCallback.dispatchPushIntent(getApplicationContext(),getIntent());
        } catch (Throwable e) {
            // Failures in relaunching or dispatching are logged with their stack trace, not thrown
            // on the main thread.
            logger.info("OppoPushIntentReceiver run failed: " + android.util.Log.getStackTraceString(e));
        }
    }
}

/*
 * Activity that receives a Xiaomi push click intent, brings the app's launcher activity forward
 * and hands the intent's message to MiPushReceiver.dispatcherMiPush. onCreate checks that a
 * MiPushMessage is present under "key_message", then posts itself as a Runnable to a main-thread
 * Handler and finishes. run therefore executes after onCreate returns and reads the same intent
 * again through getIntent.
 */
package com.didi.sdk.push.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.xiaomi.mipush.sdk.MiPushMessage;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * 小米推送回调Intent解析
 */
public class MiPushIntentReceiver extends Activity implements Runnable {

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
        logger.info("MiPushIntentReceiver#onCreate");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        try {
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (message != null) {
                // The Handler is created on the main thread here, so run is queued on the main
                // looper and executes after this callback returns.
                new Handler().post(this);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        try {
            logger.info("MiPushIntentReceiver#handleSchemaOfMiPush: "+getIntent());

            Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (mainIntent != null) {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Clears the package restriction on the launch intent before it is started; its
                // component still selects the target activity.
                mainIntent.setPackage(null);
                startActivity(mainIntent);
            }

            // Dispatch happens after the launch request, whether or not a launch intent was found.
            MiPushReceiver.dispatcherMiPush(getIntent(),getApplicationContext());

        } catch (Throwable e) {
            // Failures in launching or dispatching are logged with their stack trace, not thrown
            // on the main thread.
            logger.info("MiPushIntentReceiver run failed: " + android.util.Log.getStackTraceString(e));
        }
    }


}

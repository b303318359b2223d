/*
 * Shows the launch screen for two seconds, then decides whether the privacy agreement must be
 * accepted before moving on to SplashActivity. If privacy checks are off, the document request
 * fails, or PrivacyUtils reports the document as agreed, it goes straight to the splash. Otherwise
 * a dialog asks: confirming signs the document and marks the "app_launch" scene before continuing,
 * and cancelling closes the activity without going further.
 */
package com.didi.oil.page.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.oil.model.DocItemBean;

import lib.app.core.ui.dialog.OnDialogActionListener;
import lib.app.core.util.PrivacyUtils;
import lib.app.core.privacy.api.PrivacyServiceManager;
import lib.app.core.config.AppConfig;
import lib.app.net.request.callback.RequestCallback;

public class LauncherActivity extends AppCompatActivity {
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built without a Looper binds to the thread running onCreate, so run() executes
        // there after 2000 ms.
        handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        checkPrivacyAndProceed();
                    }
                }, 2000);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback, so the delayed check cannot start
            // screens after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void proceedToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // Zero animations make the switch to the splash instant, and finish() keeps the launcher
        // off the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    private void checkPrivacyAndProceed() {
        if (!AppConfig.getInstance().isPrivacyCheckEnabled()) {
            proceedToSplash();
            return;
        }

        PrivacyServiceManager.getInstance().getPrivacyService().requestDoc("app_launch", new RequestCallback<DocItemBean>() {
            @Override
            public void onError(String errMsg, int errNo) {
                super.onError(errMsg, errNo);
                // A failed document request still lets the user in rather than blocking start-up.
                proceedToSplash();
            }

            @Override
            public void onSuccess(final DocItemBean docItem) {
                if (PrivacyUtils.isAgreed(docItem)) {
                    proceedToSplash();
                    return;
                }
                PrivacyUtils.showPrivacyDialog(LauncherActivity.this, docItem, new OnDialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // The document is signed before the scene is marked, and both happen
                        // before leaving for the splash.
                        PrivacyUtils.signDoc(docItem.getDoc_id() + "");
                        PrivacyUtils.markSceneSigned("app_launch");
                        proceedToSplash();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
            }
        });
    }
}

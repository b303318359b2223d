/*
 * Hosts a hybrid web view that loads a face-verification page from the URL in the launching
 * intent, and closes when the page's done event arrives on the event bus or when the user backs
 * out. onCreate cancels with RESULT_CANCELED if the URL extra is missing or empty; otherwise it
 * tags the user agent, attaches the fusion web view client and the face chrome client, loads the
 * page and registers for events. Camera access goes through requestCamera, which either opens the
 * camera through the chrome client at once or asks for permission under one of two request codes.
 * When the answer comes back, the request code decides whether the plain or the option-taking
 * camera open runs. The flag field carries that option across the permission round trip.
 */
package com.didi.security.cysaro.h5face;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.BaseHybridableActivity;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.security.cysaro.R;

import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import lib.face.diface.core.h5.H5FaceChromeClient;
import lib.face.diface.core.h5.H5FaceManager;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import lib.face.onesdk.core.event.H5FaceDoneEvent;

public class H5FaceContainer extends BaseHybridableActivity {

    public static final String TAG = "H5FaceContainer";

    public FragmentActivity hostActivity;

    public FusionWebView webView;
    public WebSettings webSettings;

    public H5FaceChromeClient faceHelper;

    /**
     * Option from the last requestCamera call, read back when a retry-code permission result or
     * activity result arrives, since those callbacks carry no such value.
     */
    public boolean flag;

    public String url;

    public static final String EXTRA_H5FACE_URL = "h5face_url";

    public ImageView backButton;

    /**
     * Request codes double as the mode marker: 12 leads to openCamera, 11 to
     * openCameraWithOption(flag), both in permission results and in activity results.
     */
    public static final int REQUEST_CODE_CAMERA_RETRY = 11;
    public static final int REQUEST_CODE_CAMERA_RATIONALE = 12;

    @Override
    public FusionWebView getWebView() {
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // webView stays null when onCreate finished early on a missing or empty URL, so each
        // lifecycle hook checks it first.
        if (webView != null) {
            webView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Also runs after an early finish in onCreate, where the web view was never created and
        // registration never happened.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_H5FACE_URL)) {
            url = intent.getStringExtra(EXTRA_H5FACE_URL);
            // An extra that is present but null or "" is treated like a missing one: cancel
            // without inflating the layout.
            if (TextUtils.isEmpty(url)) {
                finishWithResultCodeCanceled();
                return;
            }
            setContentView(R.layout.jalnovel_h5face_container_layout);
            backButton = findViewById(R.id.h5_container_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports a user-cancel result code with a fixed message before closing;
                    // unlike finishWithResultCodeCanceled, no result is set here.
                    JalnoVel.trackResult(new ResultCode(ResultCode.USER_CANCELED.code, "\u7528\u6237\u4e3b\u52a8\u53d6\u6d88"), null);
                    finish();
                }
            });
            webView = findViewById(R.id.fusion_webview);
            webSettings = webView.getSettings();

            webSettings.getUserAgentString();
            // The suffix is appended to the platform string, e.g. "Mozilla/5.0 ..." becomes
            // "Mozilla/5.0 ...;kyc/h5face;kyc/2.0", which lets the page recognise this container.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + ";kyc/h5face;kyc/2.0");

            // The chrome client is attached before loadUrl, so it handles the page from the first
            // load.
            // The face page talks to the app through the bridge (h5FaceCollect), which the fusion client carries.
            webView.setWebViewClient(new app.fusion.webclient.FusionWebViewClient(webView));
            faceHelper = new H5FaceChromeClient(webView, this);
            webView.setWebChromeClient(faceHelper);
            webView.loadUrl(url);
            // Registered only on the success path so that onH5FaceDoneEvent can close the
            // container once the page reports completion.
            EventBusHelper.register(this);
        } else {
            Toast.makeText(getApplicationContext(),
                    "WebActivity can not get WebViewModel from extra data, exit.",
                    Toast.LENGTH_SHORT).show();
            finishWithResultCodeCanceled();
        }
    }

    public void finishWithResultCodeCanceled(){
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onH5FaceDoneEvent(H5FaceDoneEvent action) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = "onActivityResult --------" + requestCode;
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the request code of the face manager's own flow
        if (requestCode == 17) {
            boolean isContinue = H5FaceManager.getInstance().handleActivityResult(requestCode, resultCode, data);
            if (isContinue) {
                return;
            }
        } else if (requestCode == REQUEST_CODE_CAMERA_RATIONALE) {
            // Re-runs the check in the same mode with the saved flag, so a grant given in the
            // meantime opens the camera and anything else asks again.
            requestCamera(true, flag);
        } else if (requestCode == REQUEST_CODE_CAMERA_RETRY) {
            requestCamera(false, flag);
        }
    }

    /**
     * Example: requestCamera(false, true) on API 23+ without camera permission stores true,
     * requests with code 11, and on a grant onRequestPermissionsResult calls
     * openCameraWithOption(true). With permission already held it opens the camera directly with
     * no round trip.
     */
    public void requestCamera(boolean rationale, boolean flag) {
        this.flag = flag;
        int res = checkPermission2(Manifest.permission.CAMERA);
        if (res != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Whether a rationale should be shown does not change the outcome: both branches
                // request with the code chosen by the rationale argument.
                boolean shouldRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if (shouldRequestPermission) {
                    if (rationale) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_RATIONALE);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_RETRY);
                    }
                } else {
                    if (rationale) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_RATIONALE);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_RETRY);
                    }
                }
            } else {
                // Below API 23 the request goes to requestLegacyPermission instead of the runtime
                // permission API.
                if (rationale) {
                    requestLegacyPermission(REQUEST_CODE_CAMERA_RATIONALE);
                } else {
                    requestLegacyPermission(REQUEST_CODE_CAMERA_RETRY);
                }
            }
        } else {
            if (rationale) {
                faceHelper.openCamera();
            } else {
                faceHelper.openCameraWithOption(flag);
            }
        }
    }

    // Below API 23 there is no runtime request; nothing is done here.
    private void requestLegacyPermission(final int requestCode) {
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED: on API 23+ through the
     * runtime check, below it through the package manager for this package's name.
     */
    private int checkPermission2(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int sdkPermission = ContextCompat.checkSelfPermission(this, permission);
            String message = "checkSdkPermission >=23 " + sdkPermission + " permission=" + permission;
            return sdkPermission;
        } else {
            PackageManager pm = getPackageManager();
            int legacyPermission = pm.checkPermission(permission, getPackageName());
            String message = "checkSdkPermission <23 =" + legacyPermission + " permission=" + permission;
            return legacyPermission;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_RATIONALE) {
            // An empty grantResults array, as the platform delivers when the request is
            // interrupted, counts as a denial and goes to the face manager.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                faceHelper.openCamera();
            } else {
                H5FaceManager.getInstance().onPermissionDenied();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA_RETRY) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                faceHelper.openCameraWithOption(flag);
            } else {
                H5FaceManager.getInstance().onPermissionDenied();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same cancel tracking as the back button, run after the default back handling.
        JalnoVel.trackResult(new ResultCode(ResultCode.USER_CANCELED.code, "\u7528\u6237\u4e3b\u52a8\u53d6\u6d88"), null);
        finish();
    }
}

/*
 * Full-screen hybrid WebView page that loads the URL, title and navbar flag passed through the
 * Intent extras set by start. onCreate reads the extras, sets up the title bar and WebView, and
 * keeps all link navigation inside this WebView. The back key and the title-bar back button first
 * walk WebView history. At the root, the back key either finishes, or, when the task holds two
 * activities or forceFinish is set, needs a second press within two seconds to close everything.
 * Callbacks registered through FusionBridgeAdapter fire on resume, stop and destroy.
 */
package com.didi.energy.fusion;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.didi.onehybrid.container.BaseHybridableActivity;
import com.didi.onehybrid.container.FusionWebView;

import app.fusion.webclient.FusionWebChromeClient;
import app.fusion.webclient.FusionWebViewClient;
import e.g.j0.jsbridge.FusionCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionWebActivity extends BaseHybridableActivity {

    public FusionWebView webView;
    public String url;
    public FusionTitleBar titleBar;
    public String title;
    public boolean navbarHidden;
    /**
     * Static, so a value set through setForceFinish applies to every instance, including ones
     * already open.
     */
    public static boolean forceFinish;
    /**
     * Set by the first qualifying back press and cleared by a timer 2000 ms later.
     */
    public boolean exitPending = false;

    public FusionCallback appearCallback;
    public FusionCallback disappearCallback;


    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public static void setForceFinish(Boolean forceFinish) {
        FusionWebActivity.forceFinish = forceFinish;
    }

    public static void start(Context context, String url, String title, boolean navbarHidden){
        Intent mStartIntent = new Intent(context, FusionWebActivity.class);
        mStartIntent.putExtra("url", url);
        mStartIntent.putExtra("title", title);
        mStartIntent.putExtra("navbarHidden", navbarHidden);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            mStartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(mStartIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_webview);

        Intent intent = getIntent();
        // Without extras, url and title stay null and navbarHidden stays false, so the bar is
        // shown.
        if (intent != null && intent.getExtras() != null) {
            url = intent.getExtras().getString("url");
            title = intent.getExtras().getString("title");
            navbarHidden = intent.getExtras().getBoolean("navbarHidden");
        }
        initView();
        setTitleBarListener();
    }

    private void initView() {
        titleBar = (FusionTitleBar) findViewById(R.id.ll_title);
        titleBar.setTvTitle(title);
        titleBar.setVisibility(navbarHidden ? View.GONE : View.VISIBLE);

        webView = (FusionWebView) findViewById(R.id.more_store_web);
        WebSettings webSetting = webView.getSettings();
        // Remote debugging of web contents is on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);

        //关掉缓存
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(url);

        webView.setWebChromeClient(new FusionWebChromeClient(webView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title passed at start wins; the page's own title fills the bar only when none
                // was given.
                if (TextUtils.isEmpty(FusionWebActivity.this.title)) {
                    titleBar.setTvTitle(title);
                }
            }
        });

        webView.setWebViewClient(new FusionWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links the parent client already handles stop here. All others load in this same
                // WebView rather than in an external app.
                boolean hasImpl = super.shouldOverrideUrlLoading(view, request);
                if (hasImpl) {
                    return true;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                } else {
                    view.loadUrl(request.toString());
                    return true;
                }
            }
        });
    }

    /**
     * 重写回退点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // History is popped first, so back leaves the activity only from the first page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTaskList =  activityManager.getAppTasks();
                // numActivities needs API 23; on older versions taskCount keeps its previous
                // value, which starts at 0.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    taskCount = appTaskList.get(0).getTaskInfo().numActivities;
                }
                // For example, with two activities in the first app task, or with forceFinish set,
                // back starts the double-press exit; with three, only this activity finishes.
                if (taskCount == 2 || forceFinish) {
                    handleBackExit();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public int taskCount;

    private void handleBackExit() {
        // The first press shows the hint and arms exitPending. A second press before the 2000 ms
        // timer clears it calls finishAffinity and then System.exit(0).
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this,"再按一次退出", Toast.LENGTH_SHORT).show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    // Cancelling the Timer after its single run lets its background thread end.
                    timer.cancel();
                }
            }, 2000);
        } else {
            finishAffinity();
            System.exit(0);
        }
    }

    /**
     * 导航条回退事件
     */
    private void setTitleBarListener() {
        titleBar.setTitleBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });
    }

    /**
     * Follows the same history-first rule as the back key, but always does a plain finish at the
     * root, with no exit prompt.
     */
    public void goBackOrFinish() {
        if(webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
    }

    @Override
    public FusionWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // disappearCallback also fires from onStop, so the page is told about both stop and
        // destroy.
        invokeCallback(disappearCallback);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Fires on each resume once a page has registered, so returning to this screen notifies it
        // again.
        invokeCallback(appearCallback);
    }

    @Override
    public void onStop() {
        super.onStop();

        invokeCallback(disappearCallback);
    }

    /**
     * Sends a fixed one-entry JSONObject, so the page learns only that the event happened.
     */
    public void invokeCallback(FusionCallback callback) {
        if (callback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onCallBack(jsonObject);
        }
    }
}

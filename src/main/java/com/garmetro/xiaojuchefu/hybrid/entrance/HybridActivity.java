/*
 * Hosts a web page in a FusionWebView under a title bar, reached by router path. onCreate injects
 * the Intent extras and finishes at once if there is no model; otherwise it creates the permission
 * requester and statistics object, inflates the layout, registers a local reload receiver and
 * calls initViews, which wires the web clients and loads the model URL. Back navigation runs
 * through goBack, which may hand off to a listener set by the page, launch a target Intent, step
 * back in history or finish; the title-bar arrow can first show an exit dialog configured by JSON
 * from the page. Modules register request codes through showModule and get their activity and
 * permission results routed back, while code 150 belongs to the file chooser.
 */
package com.garmetro.xiaojuchefu.hybrid.entrance;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.analysis.OmegaWebViewClient;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.garmetro.xiaojuchefu.base.hybrid.R;
import com.garmetro.xiaojuchefu.hybrid.framework.HybridProvider;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;
import com.garmetro.xiaojuchefu.hybrid.module.HybridModel;
import com.garmetro.xiaojuchefu.hybrid.module.RunningStateModule;
import com.garmetro.xiaojuchefu.hybrid.module.SchemeDelegate;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.FusionWebViewClient;
import app.fusion.webclient.LegacyWebViewHost;
import app.fusion.webclient.UiUpdater;
import app.hybrid.base.container.util.PermissionUtils;
import app.hybrid.base.container.util.ViewFinder;
import app.hybrid.web.HybridModuleUtils;
import app.hybrid.web.WebPageHost;
import app.hybrid.web.chooser.ChooserLauncher;
import app.hybrid.web.chooser.ChooserRequest;
import app.hybrid.web.chooser.FileChooserHelper;
import app.hybrid.webview.HybridChromeClient;
import app.hybrid.webview.HybridWebViewClient;
import app.hybrid.webview.PageStatistics;
import app.hybrid.webview.WebPermissionRequester;

import java.util.HashMap;

import org.json.JSONObject;

@Route(path = "/hybrid/hybridActivity")
public class HybridActivity extends FragmentActivity implements ChooserLauncher, LegacyWebViewHost, WebPageHost, UiUpdater {

    /**
     * Handles the in-process "ACTION_WEB_VIEW_RELOAD" broadcast by setting shouldSetResult to
     * true, so a later finish reports RESULT_OK; it does not reload the page. Registered in
     * onCreate, unregistered in onDestroy.
     */
    public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            if ("ACTION_WEB_VIEW_RELOAD".equals(action)) {
                setResultOnFinish(HybridActivity.this, true);
            }
        }
    };

    public CommonTitleBar titleBar;
    public TextView titleTextView;
    /**
     * Held between launchChooser and the code-150 result, then nulled after one delivery so the
     * WebView is answered only once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ChooserRequest fileChooserParams;
    /**
     * When true, isBackBlocked returns false, and goBack then returns without navigating.
     */
    public boolean handlingDisabled = false;
    /**
     * Set by sendEvent and cleared by onPageStart, so it describes only the current page load.
     */
    public boolean hasLoadError = false;
    public FusionWebView webView;
    /**
     * Set together with hasBackHandler in setBackPressListener; onPageStart clears hasBackHandler,
     * so a listener covers only the page that registered it.
     */
    public BackPressListener backPressHandler;
    public boolean hasBackHandler = false;
    public boolean shouldSetResult = true;
    public PageStatistics moduleRegistry;
    public WebPermissionRequester engine;

    /**
     * Records the URL that last failed, written by sendEvent.
     */
    public String errorUrl = null;
    // 按请求码保存模块，在 onActivityResult / onRequestPermissionsResult 时分发回调
    public HashMap<Integer, AbstractHybridModule> activityResultModules = new HashMap<>();
    public HashMap<Integer, AbstractHybridModule> permissionResultModules = new HashMap<>();

    /**
     * Static setter used by the anonymous receiver; returns the value just assigned.
     */
    public static boolean setResultOnFinish(HybridActivity activity, boolean shouldSetResult) {
        return activity.shouldSetResult = shouldSetResult;
    }

    /**
     * Used by the title-bar back arrow; true means the dialog was shown and the caller must not
     * navigate.
     */
    public static boolean showExitConfirmIfNeeded(HybridActivity activity) {
        return activity.showExitConfirmDialog();
    }

    @Autowired(name = "hybridModel")
    public HybridModel hybridModel;
    /**
     * Exit-dialog settings sent by the page through updateJsonData; cleared in onCreate, in
     * onNewIntent and after the dialog's confirm button.
     */
    public ExtraConfig extraConfig;

    public static ExtraConfig assignExtraConfig(HybridActivity activity, ExtraConfig extraConfig) {
        activity.extraConfig = extraConfig;
        return extraConfig;
    }

    /**
     * Parsed from page JSON. Missing string keys become empty strings through optString.
     */
    public static final class ExtraConfig {
        public final String cancelButtonText;
        public final String content;
        public final boolean reset;
        public final String okButtonText;
        public final String url;

        public ExtraConfig(JSONObject json) {
            // Only the integer 1 turns reset on; 0, a missing key or any other number leaves it
            // off.
            this.reset = json.optInt("reset", 0) == 1;
            this.url = json.optString("url");
            this.okButtonText = json.optString("okButtonContent");
            this.cancelButtonText = json.optString("cancelButtonContent");
            this.content = json.optString("content");
        }

        public static boolean isReset(ExtraConfig extraConfig) {
            return extraConfig.reset;
        }

        public static String getUrl3(ExtraConfig extraConfig) {
            return extraConfig.url;
        }

        public static String getContent(ExtraConfig extraConfig) {
            return extraConfig.content;
        }
    }

    /**
     * 页面结束时需要通知的委托
     */
    @Autowired(name = "delopyerofresult")
    public SchemeDelegate schemeDelegate;

    /**
     * 如果是视频页面离开页面的时候需要暂停播放
     */
    @Autowired(name = "isVideoPage")
    public boolean isVideoPage = false;

    /**
     * If the exit dialog appears, the dialog's buttons decide what happens next; otherwise the
     * arrow behaves like the hardware back key.
     */
    public final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!showExitConfirmIfNeeded(HybridActivity.this)) {
                goBack();
            }
        }
    };

    public final View.OnClickListener emptyClickListener = new View.OnClickListener(){
        @Override
        public void onClick (View view){
            if (hybridModel == null) {
                return;
            }
        }
    };

    /**
     * Returns true when goBack should really navigate. Checks run in order: disabled handling
     * gives false, no model gives true, an allowed model gives true, otherwise true only if the
     * permission check fails or the page had a load error. Example: a model that is not allowed,
     * with permission granted and no error, gives false, so back does nothing.
     */
    private boolean isBackBlocked() {
        if (this.handlingDisabled) {
            return false;
        }
        if (hybridModel == null) {
            return true;
        }
        if (hybridModel.isAllowed()) {
            return true;
        }
        return (!PermissionUtils.isPermissionGranted(this) || this.hasLoadError);
    }

    // 从历史栈末尾计算回退偏移量，无法回退时返回 null
    private Integer findBackHistoryIndex() {
        if (getWebView() != null && getWebView().canGoBack()) {
            WebView webView = getWebView();
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            String mCurrentUrl = null;
            // The first index visited with i != 0 is the last one, so with a list of size 4 it
            // returns 3 - 4 = -1, one step back. A list of size 1 finishes the loop and returns
            // null.
            for (int i = mWebBackForwardList.getSize() - 1; i >= 0; i--) {
                WebHistoryItem item = mWebBackForwardList.getItemAtIndex(i);

                //得到每个 WebHistoryItem 的 url
                mCurrentUrl = item.getUrl();
                if (i != 0) {
                    // 相对历史栈长度的偏移，负数表示回退
                    int index = i - mWebBackForwardList.getSize();
                    if (index < 0) {
                        return index;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Walks the history once here; goBack walks it again to get the offset.
     */
    private boolean canGoBackInHistory() {
        return findBackHistoryIndex() != null;
    }

    /**
     * Returns true only when the dialog is actually shown, which happens when reset is on and the
     * current URL contains the configured URL.
     */
    private boolean showExitConfirmDialog() {

        if (this.extraConfig == null
            || !ExtraConfig.isReset(this.extraConfig)) {
            return false;
        }

        String webUrl = this.webView.getUrl();

        // The empty check on the configured URL matters because contains("") is true for every
        // URL.
        if (TextUtils.isEmpty(webUrl)
            || TextUtils.isEmpty(ExtraConfig.getUrl3(extraConfig))
            || !webUrl.contains(ExtraConfig.getUrl3(extraConfig))) {
            return false;
        }

        AlertDialog exitDialog = new AlertDialog.Builder(HybridActivity.this)
            .setMessage(ExtraConfig.getContent(extraConfig))
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming navigates back and then drops the config, so the next back press
                    // is not prompted again.
                    HybridActivity.this.goBack();
                    HybridActivity.assignExtraConfig(HybridActivity.this, null);
                }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                // Cancelling only closes the dialog and leaves the page where it is.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            })
            .create();

        exitDialog.show();

        return true;
    }

    private void updateNavBarVisibility(String url) {

        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            String isNavBarHidden = uri.getQueryParameter("_navbarHidden");
            if ("1".equals(isNavBarHidden)) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public PageStatistics getHybridModuleHost() {
        return moduleRegistry;
    }

    /**
     * Always returns true, so the back event counts as consumed even when nothing happens. The
     * order is blocked check, page listener, target Intent, web history, finish.
     */
    public boolean goBack() {
        if (!isBackBlocked()) {
            return true;
        }

        if (hasBackHandler) {
            if (backPressHandler != null) {
                backPressHandler.onBackPressed();
            }
            return true;
        }

        WebView webView = this.getWebView();
        // A target Intent on the model wins over web history: it is started and this screen
        // closes.
        Intent loadTarget = hybridModel != null ? hybridModel.getTarget() : null;

        if (loadTarget != null) {
            startActivity(loadTarget);
            finish();
        } else if (webView != null && canGoBackInHistory()) {
            // The offset is -1 here, so the WebView steps back one entry.
            webView.goBackOrForward(findBackHistoryIndex());
        } else {
            finish();
        }

        return true;
    }

    @Override
    public FileChooserHelper getChooserHandler() {
        // Builds a new helper on every call, bound to the current WebView.
        return new FileChooserHelper(getWebView(), this);
    }

    /**
     * The WebView is found from the root of the given view, and the title bar through this
     * activity's findViewById.
     */
    public void initViews(View view, Bundle bundle) {
        ViewFinder finder = new ViewFinder(view.getRootView());
        HybridModel model = hybridModel;

        // 初始化TitleBar
        titleBar = findViewById(R.id.cf_titleBar);
        titleBar.addLeftImageItem(R.drawable.left_arrow, R.id.titlebar_item_left_btn_1).setOnClickListener(backClickListener);
        // The close button finishes directly and skips goBack, the exit dialog and any page back
        // listener.
        titleBar.addLeftImageItem(R.drawable.close, R.id.titlebar_item_left_btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (model != null) {
            // The model title is shown only when the model is visible and the title is non-empty.
            if (model.isVisible() && !TextUtils.isEmpty(model.getTitle())) {
                onReceivedTitle(model.getTitle());
            }
        }

        // 初始化FusionWebView
        webView = finder.findView(FusionWebView.class);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            String ua = settings.getUserAgentString();
            // Pages are always fetched from the network, never from the WebView cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上https页面按兼容模式加载http内容
                settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            Omega.addJsOmegaSDK(webView);
            // The hybrid client receives the Omega client as its delegate and is then installed on
            // the WebView.
            FusionWebViewClient fusionWebViewClient = new HybridWebViewClient(this);
            OmegaWebViewClient omegaWebViewClient = new OmegaWebViewClient();
            fusionWebViewClient.setDelegate(omegaWebViewClient);
            webView.setWebViewClient(fusionWebViewClient);
            webView.setWebChromeClient(new HybridChromeClient(this));
            if (model != null && !TextUtils.isEmpty(model.getUrl())) {
                // engine is created in onCreate before initViews runs; calling initViews before
                // that point would fail here on a null engine.
                engine.prepare();
                webView.loadUrl(model.getUrl());
                //根据url参数决定标题栏是否显示
                updateNavBarVisibility(model.getUrl());
            }
        }

    }


    @Override
    public void updateJsonData(JSONObject json) {
        // Each call replaces the whole config with one built from the latest JSON.
        this.extraConfig = new ExtraConfig(json);
    }

    /**
     * 尝试暂停页面中的第一个视频
     */
    public void pauseVideo() {
        if (webView != null) {
            // Runs a script that targets only the first video element on the page.
            webView.loadUrl("javascript:document.getElementsByTagName('video')[0].pause()");
        }
    }

    /**
     * Unchecked cast of whatever the WebView returns; the result is null when there is no WebView.
     */
    public final <T extends ContainerBridge> T getExportModule(Class<T> exportModuleClz) {
        return (T) getExportModuleInstance(exportModuleClz);
    }

    @Override
    public HybridModel getHybridModel() {
        return hybridModel;
    }

    @Override
    public void dispose() {
        this.finish();
    }

    /**
     * Runs on every finish, including the early one in onCreate when the model is missing.
     * RESULT_OK is set only while shouldSetResult holds, and the delegate is told with a null
     * Intent.
     */
    @Override
    public void finish() {
        if (shouldSetResult) {
            this.setResult(RESULT_OK);
        }
        if (schemeDelegate != null) {
            schemeDelegate.postIntent(null);
        }
        super.finish();
    }

    @Override
    public final Object getExportModuleInstance(Class exportModuleClz) {
        FusionWebView webView = getWebView();
        if (webView != null) {
            return webView.getExportModuleInstance(exportModuleClz);
        }
        return null;
    }

    /**
     * Returns the given Intent as result data, then calls super.finish directly, bypassing the
     * overridden finish, so the delegate is not notified.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (shouldSetResult) {
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public final CommonTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void showModule(int id, AbstractHybridModule abstractHybridModule, boolean hasPermissionCallback) {
        if (hasPermissionCallback) {
            permissionResultModules.put(id, abstractHybridModule);
        } else {
            activityResultModules.put(id, abstractHybridModule);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AbstractHybridModule module = activityResultModules.get(requestCode);
        if (module != null) {
            // The request code goes through HybridModuleUtils.reverseOffsetByModuleHash before the
            // module receives it.
            int origin = HybridModuleUtils.reverseOffsetByModuleHash(module, requestCode);
            module.handleActivityResult(origin, resultCode, data);
        }
        // The fixed codes below are handled even after a module took the result: code 1 reloads
        // the page on success and code 150 delivers chooser results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //刷新webview
                    getWebView().reload();
                    break;
                case 150:
                    if (null == filePathCallback) {
                        return;
                    }
                    Uri[] results;
                    // The request's own resolver is used when the launch saved one; otherwise the
                    // static parser reads the Intent.
                    if (fileChooserParams != null) {
                        results = fileChooserParams.resolveResultUris(resultCode, data);
                    } else {
                        results = ChooserRequest.parseActivityResult(resultCode, data);
                    }
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                    break;

            }

        } else {
            // A cancelled or failed chooser still gets a null answer, because a WebView callback
            // left unanswered blocks further file chooser requests.
            switch (requestCode) {
                case 150:
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.goBack();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On API 26+ the whole window is excluded from autofill.
            this.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        // Injection has to come before the null-model check, since the model only arrives through
        // it.
        ARouter.getInstance().inject(this);
        if (hybridModel == null) {
            this.finish();
            return;
        }
        // Uses the fade animation pair only when the model is neither visible nor allowed.
        if (!hybridModel.isVisible() && !hybridModel.isAllowed()) {
            overridePendingTransition(R.anim.driver_sdk_alpha_goout, R.anim.driver_sdk_alpha_incomming);
        }
        // Created and started before initViews, which calls engine.prepare() before loading the
        // URL.
        engine = new WebPermissionRequester(hybridModel.getUrl(), FusionEngine.getSettingsView().business().handleSchemeJump(this, hybridModel.getUrl()));
        engine.start();
        moduleRegistry = new PageStatistics();
        setContentView(R.layout.driver_sdk_activity_fusion);
        extraConfig = null;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_WEB_VIEW_RELOAD");
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(reloadReceiver, intentFilter);

        initViews(findViewById(android.R.id.content), null);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(reloadReceiver);
        // Teardown order: load a blank page, stop loading, clear the handler queue, detach from
        // the parent, drop the chrome client and history, and then destroy the WebView.
        FusionWebView webView = getWebView();
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.stopLoading();
            if (webView.getHandler() != null) {
                webView.getHandler().removeCallbacksAndMessages(null);
            }
            webView.removeAllViews();
            ViewGroup parent = ((ViewGroup) webView.getParent());
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.setWebChromeClient((WebChromeClient) null);
            webView.setTag(null);
            webView.clearHistory();
            webView.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent replaces getIntent only when the model URL contains "dRecommend"; the
        // fields are not injected again either way.
        if (hybridModel != null && !TextUtils.isEmpty(hybridModel.getUrl()) && hybridModel.getUrl().contains("dRecommend")) {
            setIntent(intent);
        }
        extraConfig = null;
    }

    //页面开始加载
    @Override
    public void onPageStart(String url) {
        // Clears the per-page state, so a back listener or load error from the previous page does
        // not carry over.
        hasBackHandler = false;
        hasLoadError = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the page's running-state module it went to the background; onResume sends the
        // foreground call.
        RunningStateModule module = getExportModule(RunningStateModule.class);
        if (module != null) {
            module.onRunningInBackground();
        }
        // Pausing is done only for screens launched with isVideoPage set.
        if (this.isVideoPage) {
            this.pauseVideo();
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (this.getTitleBar() != null) {
            if (!TextUtils.isEmpty(title)) {
                this.getTitleBar().setTitle(title);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Registered modules get the result with their adjusted code; unregistered codes go to the
        // default handling.
        AbstractHybridModule module = permissionResultModules.get(requestCode);
        if (module != null) {
            int origin = HybridModuleUtils.reverseOffsetByModuleHash(module, requestCode);
            module.handleRequestPermissionsResult(origin, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RunningStateModule module = getExportModule(RunningStateModule.class);
        if (module != null) {
            module.onRunningInForeground();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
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
    public void setBackPressListener(BackPressListener backPressListener) {
        backPressHandler = backPressListener;
        // Passing null clears the listener and lets goBack fall through to normal navigation.
        hasBackHandler = backPressHandler != null;
    }

    /**
     * 根据url更新标题栏可见性，并交给 HybridProvider 决定是否拦截
     */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // The title bar is updated on every navigation. The provider is looked up through the
        // router each time, and if none is found the WebView loads the URL itself.
        updateNavBarVisibility(url);
        HybridProvider hybridProvider = (HybridProvider) ARouter.getInstance()
            .build("/fusion/hybridProvider")
            .navigation();
        return hybridProvider != null && hybridProvider.shouldOverrideUrlLoading(url);
    }

    @Override
    public void launchChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, ChooserRequest request) {
        //保存此时所需的回调变量
        this.filePathCallback = filePathCallback;
        this.fileChooserParams = request;
        Intent chooserIntent = request.createIntent();
        startActivityForResult(chooserIntent, 150);
    }

    @Override
    public void refresh() {
        // Makes the next finish report RESULT_OK again.
        shouldSetResult = true;
    }


    @Override
    public void updateUI(String action, Object... params) {
        if (TextUtils.isEmpty(action)) {
            // 不更新
            return;
        }
        switch (action) {
            case "com.garmetro.xiaojuchefu.base.hybrid.intent.action.ACTION_SET_TITLE_BAR_NAME":
                CommonTitleBar titleBar = getTitleBar();
                if (titleBar == null) {
                    return;
                }
                if (params == null || params.length <= 0) {
                    return;
                }
                String title = String.valueOf(params[0]);
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                titleBar.setTitle(title);
                String callback = params.length < 2 ? null : String.valueOf(params[1]);
                if (!TextUtils.isEmpty(callback)) {
                    FusionWebView webViewObj = getWebView();
                    if (webViewObj != null) {
                        webViewObj.loadUrl("javascript:" + callback + "();");
                    }
                }
                break;
            case "com.garmetro.xiaojuchefu.base.hybrid.intent.action.SET_TITLE_BAR_RIGHT":
                CommonTitleBar titleBar2 = getTitleBar();
                if (titleBar2 == null) {
                    return;
                }
                if (params == null || params.length <= 0) {
                    return;
                }
                String text = String.valueOf(params[0]);
                String callBack = params.length < 2 ? null : String.valueOf(params[1]);
                break;
            default:
                break;
        }
    }

    @Override
    public WebPermissionRequester getPermissionRequester() {
        return this.engine;
    }

    @Override
    public void setPageUrl(String url) {
    }

    @Override
    public void setWebTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void sendEvent(String url, int errorCode, String description) {

        // A load error makes isBackBlocked return true, so back navigates even when the permission
        // is granted.
        hasLoadError = true;
        errorUrl = url;
        HybridActivity.this.findViewById(R.id.error).setVisibility(View.VISIBLE);
        // Retry hides the error view and reloads the model's URL, not the failed errorUrl.
        HybridActivity.this.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HybridActivity.this.findViewById(R.id.error).setVisibility(View.GONE);
                HybridActivity.this.webView.loadUrl(hybridModel.getUrl());
            }
        });

    }

    @Override
    public FusionWebView getWebView() {
        return webView;
    }

    @Override
    public final FragmentActivity getActivity() {
        // The activity itself serves as the host activity, and getUpdateUIHandler returns it as
        // the UI updater as well.
        return this;
    }

    @Override
    public final UiUpdater getUpdateUIHandler() {
        return this;
    }

}

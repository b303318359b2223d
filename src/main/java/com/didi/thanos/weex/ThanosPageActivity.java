/*
 * Hosts a Weex module page, taking its URL from the "key_bundle_url" intent extra or from the
 * intent data, and applying status-bar, title-bar and loading options read from the URL query
 * before the first load. Render and refresh callbacks hide the progress bar. onException shows the
 * error view, whose click either hands a downgrade URL back through the Bridge module and
 * finishes, or retries the load. When the "foldableDevices" custom option is "true", setSplit
 * sizes the content to half or full screen width and shows or hides a holder view.
 * onConfigurationChanged reruns setSplit whenever the screen width changes.
 */
package com.didi.thanos.weex;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.didi.thanos.core_sdk.R;
import com.didi.thanos.weex.manager.ThanosManager;
import com.didi.thanos.weex.model.ThanosBundle;
import com.didi.thanos.weex.util.DeviceUtil;
import com.didi.thanos.weex.util.LogUtil;
import com.didi.thanos.weex.util.StatusBarUtil;
import com.didi.thanos.weex.util.UriUtil;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.analysis.OmegaTH;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;
import com.taobao.weex.utils.WXViewUtils;

import web.bridge2.UiBridge;
import web.bridge.impl.JsonDispatcher;

/**
 * ThanosPageActivity,做为thanos-module载体
 */
public class ThanosPageActivity extends AbsThanosActivity implements WXSDKInstance.NestedInstanceInterceptor, UiBridge {
    public static final String TAG = "ThanosPageActivity";
    /**
     * Set by setUIClickListener; may hold null.
     */
    public UiBridge.UiClickListener mUIClickListener;

    public ProgressBar mProgressBar;
    public View mErrorView;
    public View mCloseBtn;
    /**
     * Taken from the isLoading or _isLoading query parameter; when true, every loadUrl call shows
     * the progress bar first.
     */
    public boolean mShowLoading;
    /**
     * Last known screen width in pixels; onConfigurationChanged compares against it so that
     * setSplit runs only when the width really changes.
     */
    public int currentWidth;

    /**
     * Reads _statusBar (1 transparent, 2 hidden, 3 shown) and _statusColor from the URL; parse
     * failures are printed and leave the status bar untouched.
     */
    private void handleStatusBar(String url) {
        try {
            Uri uri = Uri.parse(url);
            String statusBarParam = uri.getQueryParameter("_statusBar");
            // Dark text is the default; only _statusColor=1 asks for light text.
            boolean darkFont = !"1".equals(uri.getQueryParameter("_statusColor"));
            // With no _statusBar value, the page goes transparent only when a context exists and
            // it reports default immersion.
            if (TextUtils.isEmpty(statusBarParam)) {
                if (ThanosManager.getInstance().getThanosContext() != null) {
                    if (ThanosManager.getInstance().getThanosContext().isDefaultImmersion()) {
                        setStatusBarTransparent(darkFont);
                    }
                }
                // Returning here keeps a missing parameter out of the switch below.
                return;
            }
            //1:透明
            //2:隐藏
            //3:正常显示
            switch (statusBarParam) {
                case "1":
                    setStatusBarTransparent(darkFont);
                    break;
                case "2":
                    StatusBarUtil.setStatusBarHidden(this, true);
                    break;
                case "3":
                    StatusBarUtil.setStatusBarHidden(this, false);
                    break;
                // Any other value leaves the status bar as it is.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the option is "true" and thanosVg, thanosHolderView and the context all
     * exist; shouldSplit picks the layout.
     */
    private void setSplit() {
        String isSplit = WXEnvironment.getCustomOptions("foldableDevices");
        if (!"true".equals(isSplit)) {
            return;
        }

        ThanosContext thanosContext = ThanosManager.getInstance().getThanosContext();
        if (thanosVg == null || thanosHolderView == null || thanosContext == null) {
            return;
        }
        if (thanosContext.shouldSplit(this)) {
            ViewGroup.LayoutParams layoutParams = thanosVg.getLayoutParams();
            // The instanceof test also rejects null layout params, and a screen width of zero or
            // less changes nothing.
            if (layoutParams instanceof ViewGroup.LayoutParams && DeviceUtil.getScreenWidth(this) > 0) {
                // Split mode, e.g. a 1800 px screen gives the content 900 px and shows the holder
                // beside it.
                layoutParams.width = DeviceUtil.getScreenWidth(this) / 2;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                thanosVg.setLayoutParams(layoutParams);
                thanosHolderView.setVisibility(View.VISIBLE);
                LogUtil.log("ThanosPageActivity setSplit:是折叠屏手机半屏状态");
            }
        } else {
            // Full mode gives the content the whole screen width and hides the holder.
            ViewGroup.LayoutParams layoutParams = thanosVg.getLayoutParams();
            if (layoutParams instanceof ViewGroup.LayoutParams && DeviceUtil.getScreenWidth(this) > 0) {
                layoutParams.width = DeviceUtil.getScreenWidth(this);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                thanosVg.setLayoutParams(layoutParams);
                thanosHolderView.setVisibility(View.GONE);
                LogUtil.log("ThanosPageActivity setSplit:是折叠屏手机全屏状态");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after super.onCreate, so they are not read before then.
        super.onCreate(savedInstanceState);
        currentWidth = DeviceUtil.getScreenWidth(this);

        mProgressBar = findViewById(R.id.progress);
        mErrorView = findViewById(R.id.error_view);
        mCloseBtn = findViewById(R.id.close_text);
        final ThanosContext thanosContext = ThanosManager.getInstance().getThanosContext();

        // The holder content is added before setSplit so that it is already there when the holder
        // becomes visible.
        String isSplit = WXEnvironment.getCustomOptions("foldableDevices");
        if ("true".equals(isSplit) && thanosContext != null) {
            View view = thanosContext.foldableHolderLayout(this);
            if (view != null && thanosHolderView != null) {
                try {
                    thanosHolderView.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        setSplit();

        // On an unsupported CPU the method stops here: no click handlers are set and nothing is
        // loaded.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            return;
        }

        // With autoDowngrade == 1, the _thanos parameter is stripped from the URL, the URL is
        // passed to Bridge.openWebViewURL, an OMGTHDowngrade event is recorded and the page
        // finishes; otherwise the error view is hidden and the page reloads.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThanosBundle bundle = getThanosView().getThanosBundle();
                if (bundle != null && bundle.getAutoDowngrade() == 1) {
                    String url = UriUtil.removeQueryParam(getUrl(), "_thanos");
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.add(url);
                    // 直接将URL发回主端，使用Bridge协议打开H5降级页面
                    getThanosView().callModuleMethod("Bridge", "openWebViewURL", jsonArray);
                    OmegaTH omega = new OmegaTH(getThanosView().getThanosVersion(), getThanosView().getModuleId(), getThanosView().getModuleVersion(), getThanosView().getModuleUrl());
                    omega.trackEvent("OMGTHDowngrade", null);
                    finish();
                } else {
                    mErrorView.setVisibility(View.GONE);
                    loadUrl();
                }
            }
        });
        // Records a close event, then finishes the page.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OmegaTH omega = new OmegaTH(getThanosView().getThanosVersion(), getThanosView().getModuleId(), getThanosView().getModuleVersion(), getThanosView().getModuleUrl());
                omega.trackEvent("tech_thanos_btnclick_errorview", null);
                finish();
            }
        });
        Intent intent = getIntent();
        // Falls back to the intent data; with neither an extra nor data, the page never loads.
        String url = intent.getStringExtra("key_bundle_url");
        if (TextUtils.isEmpty(url)) {
            Uri uri = intent.getData();
            if (uri == null) return;
            url = uri.toString();
        }
        handleStatusBar(url);
        boolean hide = shouldHiddenTitleBar(url);
        if (hide) {
            hideTitle();
        }
        Omega.putPageAttr(this, "thanos_url", url);
        // Must run before loadUrl so that mShowLoading is already set for the first load.
        shouldShowLoading(url);
        getThanosView().setUrl(url);
        getThanosView().setRemoteUrl(intent.getStringExtra("defaultJs"));
        loadUrl();
    }

    /**
     * True when hideNavigation=1 or _navbarHidden=1, e.g. "…?_navbarHidden=1"; a parse failure
     * yields false.
     */
    public static boolean shouldHiddenTitleBar(String url){
        try {
            Uri uri = Uri.parse(url);
            String hideTitle =  uri.getQueryParameter("_navbarHidden");
            boolean is = "1".equals(uri.getQueryParameter("hideNavigation"));
            if (is || "1".equals(hideTitle)) {
                return true;
            }
        }catch (Exception e){}
        return false;
    }

    /**
     * isLoading takes precedence; _isLoading is read only when isLoading is empty, so
     * isLoading=0&_isLoading=1 gives false.
     */
    private void shouldShowLoading(String url) {
        try {
            Uri uri = Uri.parse(url);
            String showLoading =  uri.getQueryParameter("isLoading");
            if (TextUtils.isEmpty(showLoading)) {
                showLoading = uri.getQueryParameter("_isLoading");
            }
            mShowLoading = "1".equals(showLoading);
        }catch (Exception e){}
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_wx_page;
    }

    @Override
    public ThanosView setThanosView() {
        return findViewById(R.id.container);
    }

    @Override
    public void loadUrl() {
        // showLoading also hides the error view, so a retry from the error view starts with only
        // the progress bar shown.
        if (mShowLoading) {
            showLoading("");
        }
        super.loadUrl();
    }

    /**
     * Text color is set only if transparency took effect; when the text color cannot change, a
     * dark status bar is used instead.
     */
    public void setStatusBarTransparent(boolean darkFont) {
        StatusBarUtil.setStatusBarTransparent(this);
        if (StatusBarUtil.isStatusBarTransparent(this)) {
            boolean successful = StatusBarUtil.setStatusBarDarkTheme(this, darkFont);
            if (!successful) {
                // 无法改变状态栏字色时改用深色状态栏
                StatusBarUtil.setDarkStatusBar(this);
            }
            StatusBarUtil.setStatusLonger(this);
        }
    }

    /**
     * Shows the error view in place of the progress bar; its click handler then decides between
     * downgrade and retry.
     */
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        LogUtil.log("onException:" + errCode + ",msg:" + msg);
        mProgressBar.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * These three methods and onException each set both views, so at most one of them is visible.
     */
    public void showLoading(String msg) {
        mProgressBar.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int i, int i1) {
        super.onRenderSuccess(instance, i, i1);
        LogUtil.log("onRenderSuccess");
        // Clears the loading or error state once the first render completes.
        hideLoading();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int i, int i1) {
        super.onRefreshSuccess(instance, i, i1);
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void retryUpdateLoading() {

    }

    @Override
    public void retryUpdateEnd() {
        // A finished retry update clears the progress bar and the error view.
        hideLoading();
    }

    @Override
    public void setUIClickListener(@Nullable UiBridge.UiClickListener uiClickListener) {
            this.mUIClickListener = uiClickListener;
    }

    @Override
    public void updateUI(@NonNull JsonDispatcher jsonDispatcher, @NonNull Object... objects) {

    }

    @Override
    public void onCreateNestInstance(WXSDKInstance parent, NestedContainer container) {

    }

    /**
     * Width 0 with weight 1 lets the frame take the space left over inside a LinearLayout parent.
     */
    @Override
    public FrameLayout getFoldableHolderView() {
        FrameLayout foldableHolderView = new FrameLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        foldableHolderView.setLayoutParams(lp);
        return foldableHolderView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig != null) {

            //折叠屏手机设备变化监听处理
            int newScreenWidth = WXViewUtils.dip2px(newConfig.screenWidthDp);
            if (newScreenWidth != currentWidth) {
                currentWidth = newScreenWidth;
                setSplit();
            }
        }
    }
}

package com.didi.onehybrid.container;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.fusion.webclient.LegacyWebViewHost;
import app.fusion.webclient.UiUpdater;

/**
 * Base of the screens that host a {@link FusionWebView}: the screen is the bridge host of its web
 * view, so modules built for a page get this activity and reach each other through the web view.
 */
public abstract class BaseHybridableActivity extends FragmentActivity implements LegacyWebViewHost {

    @Override
    public abstract FusionWebView getWebView();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public UiUpdater getUpdateUIHandler() {
        FusionWebView webView = getWebView();
        return webView != null ? webView.getUpdateUIHandler() : null;
    }

    @Override
    public Object getExportModuleInstance(Class<?> moduleClass) {
        FusionWebView webView = getWebView();
        return webView != null ? webView.getExportModuleInstance(moduleClass) : null;
    }
}

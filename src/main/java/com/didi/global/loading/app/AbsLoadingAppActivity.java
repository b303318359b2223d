/*
 * The same loading controller and host template, built on the plain platform Activity instead of a
 * support class. Every loading call goes to a LoadingHelper made in onCreate with this activity as
 * both context and host, so the calls need onCreate to have run first. getLoadingOptions asks for
 * the ANIMATION render type.
 */
package com.didi.global.loading.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.global.loading.LoadingRenderType;

import app.loading.LoadingController;
import app.loading.LoadingHost;
import app.loading.LoadingOptions;
import app.common.loading.core.helper.LoadingHelper;

/**
 * @Desc 加载控制者模板
 */
public abstract class AbsLoadingAppActivity extends Activity implements LoadingController, LoadingHost {

    public LoadingHelper loadingHelper;

    @Override
    public void configure(LoadingOptions options) {
        loadingHelper.configure(options);
    }

    public void dismissLoading() {
        loadingHelper.dismissLoading();
    }

    @Override
    public void hideLoading() {
        loadingHelper.hideLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this line runs, loadingHelper is null and the loading methods above would throw.
        loadingHelper = new LoadingHelper(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any loading view still showing is hidden as the activity is torn down.
        hideLoading();
    }

    @Override
    public void showLoading() {
        loadingHelper.showLoading();
    }

    @Override
    public boolean isShowing() {
        return loadingHelper.isShowing();
    }

    @Override
    public LoadingOptions getLoadingOptions() {
        return LoadingOptions.builder()
                        .setRenderType(LoadingRenderType.ANIMATION)
                        .build();
    }
}

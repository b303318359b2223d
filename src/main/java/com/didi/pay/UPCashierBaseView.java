/*
 * Abstract base view that passes app foreground and background events to its lifecycle while it is
 * attached to a window. On construction it fills the fusion bridge's static phone and uid from the
 * login store. onAttachedToWindow registers a single AppStateListener and onDetachedFromWindow
 * removes it, so only an attached view reacts to these events. reportPerf sends an
 * interaction-time metric to a tracker.
 */
package com.didi.pay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hummer.adapter.tracker.PerfCustomInfo;
import com.didi.payment.base.view.webview.fusion.model.FusionBridgeModule;
import com.didi.payment.hummer.base.UPHMBaseView;
import com.didichuxing.omega.sdk.analysis.AnalysisActivityListener;
import com.didichuxing.omega.sdk.analysis.AppStateListener;

import app.pay.web.ActivityStack;
import login.api.OneLoginFacade;
import ext.lib.tracker.perf.ImageLoaderFactory;

public abstract class UPCashierBaseView extends UPHMBaseView {

    public static final String INTERACTION_TIME_KEY = "interactionTime";

    public static final String INTERACTION_TIME_LABEL = "可交互时间";

    public static final String TIME_UNIT = "ms";

    public AppStateListener appStateListener;

    public UPCashierBaseView(@NonNull Context context) {
        super(context);
        initFusionBridgeUser();
    }

    public UPCashierBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFusionBridgeUser();
    }

    public UPCashierBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFusionBridgeUser();
    }

    /**
     * Returns early when a listener is already held, so repeated attaches register one listener at
     * most. The listener resumes or pauses the lifecycle only when this view's context is the top
     * of the activity stack, or whenever the stack is empty. It does nothing when there is no
     * lifecycle.
     */
    private void registerAppStateListener() {
        if (appStateListener != null) {
            return;
        }
        appStateListener = new AppStateListener() {
            @Override
            public void applicationForegrounded() {
                if (getILifecycle() == null) {
                    return;
                }

                if (!ActivityStack.getInstance().isEmpty()) {
                    if (getContext() == ActivityStack.getInstance().peek()) {
                        getILifecycle().onResume();
                    }
                } else {
                    getILifecycle().onResume();
                }
            }

            @Override
            public void applicationBackgrounded() {
                if (getILifecycle() == null) {
                    return;
                }

                if (!ActivityStack.getInstance().isEmpty()) {
                    if (getContext() == ActivityStack.getInstance().peek()) {
                        getILifecycle().onPause();
                    }
                } else {
                    getILifecycle().onPause();
                }
            }
        };
        AnalysisActivityListener.addAppStateListener(appStateListener);
    }

    private void initFusionBridgeUser() {
        // Both values fall back to an empty string when no store API exists. The fields are
        // static, so the values from the most recently built view win.
        FusionBridgeModule.PHONE = OneLoginFacade.getStoreApi() == null ? "" : OneLoginFacade.getStoreApi().getPhone();
        FusionBridgeModule.UID = OneLoginFacade.getStoreApi() == null ? "" : OneLoginFacade.getStoreApi().getUid();
    }

    private void unregisterAppStateListener() {
        if (appStateListener != null) {
            AnalysisActivityListener.removeAppStateListener(appStateListener);
            // Clearing the field lets a later attach register again.
            appStateListener = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerAppStateListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterAppStateListener();
    }

    /**
     * Only page and map are used: the map becomes the value of an interactionTime metric in ms,
     * tracked under the cashier namespace. The other three arguments do not change the report.
     */
    public void reportPerf(String onNetcarCashierCreate, String identity, String js,
                           String page, Object map) {
        PerfCustomInfo perfCustomInfo = new PerfCustomInfo(INTERACTION_TIME_KEY, INTERACTION_TIME_LABEL, TIME_UNIT, map);
        ImageLoaderFactory.getTracker("hummer_namespace_fin_cashier")
                .trackCustomPerf(page, perfCustomInfo);
    }
}

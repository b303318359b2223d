/*
 * Reacts to the user's answer on the agreement screen and moves the guide flow on. An agreed event
 * fires an asynchronous sync of the token, biz code and document id to the server. Without waiting
 * for that sync, it starts security collection, whose completion calls the navigator's onDone. A
 * denied or cancelled event reports AGREEMENT_REJECTED instead. A Placeholder event skips the sync
 * and only runs collection, and each step is logged through a BuryPoint built from sdkParam.
 */
package face.auth;

import android.content.Context;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.security.cysaro.protocol.AuthSynParam;
import com.didi.security.cysaro.protocol.AuthSyncResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import jalnovel.ResultCode;
import e.g.v0.a.detectdialog.ActionCallback;
import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import com.didichuxing.dfbasesdk.utils.PreferenceStore;
import com.didichuxing.dfbasesdk.utils.WebPageLauncher;
import org.greenrobot.eventbus.Subscribe;
import face.guide.GuideFlow;
import jalnovel.core.JalnoVel;

/**
 * 协议签署
 */
public class SignAgreementHandler {
    public final Context context;
    public final GuideFlow flow;
    public final JalnoVelParam sdkParam;
    public final ActionCallback navigator;
    public final PreferenceStore prefs;
    //签署协议
    public final static String AGREEMENT_SIGN = "sign_agreement";
    public final static String AGREEMENT_SIGN_NEW = "sign_agreement_new";
    public final static String SIGN_CONTENT= "sign_content";

    /**
     * 协议签署
     */
    public SignAgreementHandler(Context context, GuideFlow flow,
                                JalnoVelParam sdkParam, ActionCallback navigator) {
        this.context=context;
        this.flow = flow;
        this.sdkParam = sdkParam;
        this.navigator = navigator;
        prefs = new PreferenceStore(context, "cysaro_prefs");
    }

    //拉起协议
    public static void openAgreement(Context context) {
        // Opens the agreement page without the va=1 query flag.
        openAgreementUrl(context, false);
    }

    //拉起协议
    public static void openAgreementUrl(Context context, boolean isShowUrl) {
        String urlInfo = "https://agreement-static.example/app-appeal-h5/#/license";
        WebPageLauncher.open(context, urlInfo + (isShowUrl ? "?va=1" : ""));
    }

    //同意协议
    @Subscribe
    public void onSignAgreementEvent(final SignAgreementEvent event) {
        buildBuryPoint().reportSyncParamMiss("onSignAgreementEvent",event.message);
        // Unregistering before acting stops later agreement or Placeholder events from reaching
        // this instance.
        EventBusHelper.unregister(this);
        if (event.isAgreed()) {
            buildBuryPoint().reportSyncParamMiss("agree",event.message);
            // The document id is the event message. The sync result only feeds logging and never
            // blocks or changes the collection step below.
            syncAuth(sdkParam.token, sdkParam.bizCode, event.message);
            flow.runSecurityCollect("0", new Runnable() {
                @Override
                public void run() {
                    if (getNavigator(SignAgreementHandler.this) != null) {
                        getNavigator(SignAgreementHandler.this).onDone();
                    }
                }
            });
        } else {
            // Denied and cancelled events, including the default no-argument event, are told apart
            // only in the log; both end with AGREEMENT_REJECTED.
            buildBuryPoint().reportSyncParamMiss(event.isDenied()?"deny":"cancel",event.message);
            navigator.onResult(ResultCode.AGREEMENT_REJECTED, null);
        }
    }

    @Subscribe
    public void onAlreadySignedEvent(Placeholder event) {
        EventBusHelper.unregister(this);
        // Same completion path as an agreed event, but with no sync to the server.
        flow.runSecurityCollect("0", new Runnable() {
            @Override
            public void run() {
                if (getNavigator(SignAgreementHandler.this) != null) {
                    getNavigator(SignAgreementHandler.this).onDone();
                }
            }
        });
    }

    //同步给server
    private void syncAuth(String token, final int bizCode, final String docId) {
        AuthSynParam param = new AuthSynParam();
        param.token = token;
        param.bizCode = bizCode;
        param.docId = docId;
        new AuthApiClient(JalnoVel.getAppContext()).syncAuth(param, new AbsHttpCallback<AuthSyncResult>() {
            @Override
            public void onSuccess(AuthSyncResult response) {
                // A success reply without data is not logged. Failures log code 1 for transport
                // errors or code 2 for a non-200 reply, as set by AuthApiClient.
                if (response != null && response.data != null) {
                    getBuryPoint(SignAgreementHandler.this).reportAuthSyncTask(response.data.code, response.data.message);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                getBuryPoint(SignAgreementHandler.this).reportAuthSyncTask(code, message);
            }
        });
    }


    /**
     * A fresh BuryPoint is built for each log call from sdkParam's oneId, token and bizCode.
     */
    private BuryPoint buildBuryPoint() {
        BuryPoint.LogParams params = new BuryPoint.LogParams();
        params.traceId = sdkParam.oneId;
        params.sdkVersion = sdkParam.token;
        params.platformCode = sdkParam.bizCode;
        return new BuryPoint(params);
    }

    /**
     * These static accessors let the anonymous callbacks reach the instance's logger and
     * navigator.
     */
    public static BuryPoint getBuryPoint(SignAgreementHandler userAgreementHandler) {
        return userAgreementHandler.buildBuryPoint();
    }

    public static ActionCallback getNavigator(SignAgreementHandler userAgreementHandler) {
        return userAgreementHandler.navigator;
    }

}

/*
 * Shows a bottom dialog that asks the user to authorize the current business line, built from the
 * BizInfo that LoginStore holds for the current biz id. Agreeing marks the biz status locally and
 * sends an activate request with the stored ticket. It then notifies the biz listeners, and the
 * session listeners too when LoginConfig2.getShowHeader is true, and closes. Disagreeing notifies
 * the same listener groups of rejection or cancel, shows a failure toast and closes. The activity
 * only hosts this dialog and finishes at once when there is no BizInfo.
 */
package com.didi.unifylogin.entrance;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.sdk.view.dialog.FreeDialogParam;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ActiveBizAccountParam;
import com.didi.unifylogin.base.net.pojo.response.ActiveBizAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;
import com.didi.unifylogin.listener.LoginListeners;

import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import e.g.c1.listener.ListenerRegistry;
import app.login.session.BizDataFetcher;
import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import app.login.util.RealNameUtils;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

public class BizAuthorActivity extends FragmentActivity {

    /**
     * Application context, assigned in onCreate before the dialog is built; the click handlers and
     * RPC callbacks use it rather than the activity.
     */
    public Context appContext;

    private void showBizAuthorDialog() {
        final int bizId = LoginStore.getInstance().getCurrentBizId();
        final AllBizStatusData.BizInfo bizInfo = LoginStore.getInstance().getBizInfo(bizId);
        // Without stored info for the current biz id there is nothing to show, so the activity
        // closes at once.
        if(bizInfo == null) {
            LoginLogUtils.log("BizAuthorActivity currentBiz is null,bizId = " + bizId);
            finish();
            return;
        }
        final View dialogView = LayoutInflater.from(this).inflate(com.didi.one.unifylogin.login.R.layout.login_unify_biz_author_dialog, null);
        TextView bizTitle = dialogView.findViewById(com.didi.one.unifylogin.login.R.id.login_dialog_biz_title);
        TextView bizAuthInfo = dialogView.findViewById(com.didi.one.unifylogin.login.R.id.login_dialog_biz_auth_info);
        TextView bizLaw = dialogView.findViewById(com.didi.one.unifylogin.login.R.id.login_dialog_biz_law);
        final View agreeView = dialogView.findViewById(com.didi.one.unifylogin.login.R.id.login_agree_author);
        final View disagreeView = dialogView.findViewById(com.didi.one.unifylogin.login.R.id.login_disagree_author);
        bizTitle.setText(bizInfo.getLayTitle());
        bizAuthInfo.setText(bizInfo.getBizAuthComment());
        // The text is the agree text followed by the link text; both spans below cover only the
        // second part.
        SpannableStringBuilder lowClickText = new SpannableStringBuilder();
        lowClickText.append(bizInfo.getLayAgreeText());
        lowClickText.append(bizInfo.getLayText());
        // Example: an 8-character agree text followed by a 12-character link text gives spans from
        // 8 to 20, so only the link text is colored and clickable.
        lowClickText.setSpan(new ForegroundColorSpan(getResources().getColor(LoginConfig2.getThemeColor())),
                bizInfo.getLayAgreeText().length(),
                lowClickText.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lowClickText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RealNameUtils.openWebUrl(BizAuthorActivity.this, bizInfo.getLayLink());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link colored but removes the default underline.
                ds.setUnderlineText(false);
            }
        }, bizInfo.getLayAgreeText().length(), lowClickText.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight removes the pressed background.
        bizLaw.setMovementMethod(LinkMovementMethod.getInstance());
        bizLaw.setHighlightColor(getResources().getColor(android.R.color.transparent));
        bizLaw.setText(lowClickText);
        final FreeDialog bizDialog = new FreeDialog.FreeDialogBuilder(this)
                .setTopDrawable(getResources().getDrawable(com.didi.one.unifylogin.login.R.drawable.login_unify_custom_dialog_round_bg))
                .setCustomView(dialogView)
                .setShowTitle(false)
                .setCancelable(false)
                .setListener(new FreeDialogParam.BottomParam.Builder().setGravity(Gravity.BOTTOM).setTextColor(0xffffffff).build())
                .build();

        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local BizInfo status is set to 0 straight away, whatever the request's
                // outcome.
                bizInfo.setBizStatus(0);
                ActiveBizAccountParam param = new ActiveBizAccountParam(BizAuthorActivity.this, LoginScene.SCENE_UNDEFINED.getValue());
                param.setBizId(bizId).setTicket(LoginStore.getInstance().getTicket());
                // The request runs asynchronously: on success the biz status is fetched again, and
                // on failure only a log line is written.
                LoginServiceFactory.create(appContext).activeBizAccount(param, new RpcService.ResponseCallback<ActiveBizAccountResponse>() {
                    @Override
                    public void onSuccess(ActiveBizAccountResponse response) {
                        LoginLogUtils.log("active biz status success");
                        BizDataFetcher.fetchBizStatus(appContext);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        LoginLogUtils.log("active biz status fail");
                    }
                });
                // Listeners are notified right after the request is sent, without waiting for its
                // result, and each receives the ticket currently in LoginStore.
                for(LoginListeners.BizListener bizListener : ListenerRegistry.getBizListeners()) {
                    bizListener.onAuthorized(LoginStore.getInstance().getTicket());
                }
                if(LoginConfig2.getShowHeader()) {
                    for(LoginListeners.SessionListener sessionListener : ListenerRegistry.getSessionListeners()) {
                        sessionListener.onAuthorized(BizAuthorActivity.this, LoginStore.getInstance().getTicket());
                    }
                }
                bizDialog.dismiss();
                // The activity finishes while the request may still be pending, which is why the
                // callbacks use appContext.
                finish();
            }
        });

        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On rejection biz listeners get onRejected, and session listeners get onCancel
                // only under the same showHeader flag.
                for(LoginListeners.BizListener bizListener : ListenerRegistry.getBizListeners()) {
                    bizListener.onRejected();
                }
                if(LoginConfig2.getShowHeader()) {
                    for(LoginListeners.SessionListener sessionListener : ListenerRegistry.getSessionListeners()) {
                        sessionListener.onCancel();
                    }
                }
                bizDialog.dismiss();
                LoginDialogUtil.showToastResLong(appContext, com.didi.one.unifylogin.login.R.string.login_unify_activate_fail);
                finish();
            }
        });
        LoginLogUtils.log("BizAuthorActivity showDialog");
        // Shown through the support fragment manager with no tag.
        bizDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.didi.one.unifylogin.login.R.layout.login_unify_activity_biz_author);
        appContext = getApplicationContext();
        // Runs after setContentView and after appContext is set, because the dialog's handlers
        // read appContext.
        showBizAuthorDialog();

    }
}

/*
 * Shows a dialog over a translucent activity that asks the user to accept or reject an agreement,
 * and reports the choice as a SignAgreementEvent with docId: 1 for agree, 0 for exit. parseIntent
 * gathers vaMode and docId from the intent, lets an AuthResult.Result passed as JSON override
 * docId and supply colors, and reads the agreement URL and texts from the "cysaro_prefs" store.
 * initView inflates the dialog and wires it through setupDialogView, which reads those fields, so
 * parseIntent must have run first. onResume fetches the GuideFlow listener that tracks display and
 * clicks when it exists.
 */
package com.didi.security.cysaro.protocol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.security.cysaro.R;
import com.didichuxing.dfbasesdk.act.DiSafetyBaseActivity;

import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.dfbasesdk.utils.PreferenceStore;
import com.didichuxing.dfbasesdk.utils.WebPageLauncher;
import face.auth.SignAgreementEvent;
import face.guide.GuideFlow;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import app.view.util.ColorUtils2;
import com.didichuxing.dfbasesdk.utils.WindowUtils;

public class SignFaceAgreementAct extends DiSafetyBaseActivity {

    // 签署协议弹窗
    public static final String EXTRA_AGREEMENT_URL = "agreement_url";
    /**
     * Despite the EXTRA_ prefix, parseIntent uses these names as keys into the preference store,
     * not as intent extras.
     */
    public static final String EXTRA_AGREEMENT_TITLE = "agreement_title";
    public static final String EXTRA_AGREEMENT_BRIEF = "agreement_brief";
    public static final String EXTRA_AGREEMENT_NAME = "agreement_name";
    public static final String EXTRA_AGREEMENT_DOCID = "agreement_docid";
    public static final String DEFAULT_AGREEMENT_URL = "https://links.example/agreement";

    /**
     * When true, a back press posts no cancel event.
     */
    public static final String EXTRA_VA = "va";

    public String agreementUrl;
    public String agreementTitle;
    public String agreementBrief;
    public String agreementName;
    public String docId;

    public Button agreeButton;
    public Button exitButton;
    public TextView nameView;

    public FreeDialog dialog;

    /**
     * Set only from an AuthResult; when present its colors take precedence over the configured
     * style.
     */
    public GuideResponseResult.ViewColor viewColor;

    public boolean vaMode;

    /**
     * Refreshed on every resume. The cast expects the listener to be a GuideFlow, and any other
     * type throws ClassCastException.
     */
    public GuideFlow pageHandler;

    /**
     * Empty title or brief keeps the layout text, and an empty name keeps the name view's default.
     * Colors come from viewColor, with 0xffff7e33 passed as the fallback to parseColor.
     */
    private void setupDialogView(View view) {
        nameView = view.findViewById(R.id.tv_agreement_name);
        agreeButton = view.findViewById(R.id.btn_agreement_agree);
        exitButton = view.findViewById(R.id.btn_agreement_exit);
        setTextIfPresent(view, R.id.tv_agreement_title, agreementTitle);
        setTextIfPresent(view, R.id.tv_agreement_brief, agreementBrief);

        if (!TextUtils.isEmpty(agreementName)) {
            nameView.setText(agreementName);
        }
        //颜色
        if (viewColor != null) {
            nameView.setTextColor(ColorUtils2.parseColor(viewColor.themeColor,
                    0xffff7e33));
            agreeButton.setBackground(ColorUtils2.createGradient(
                    viewColor.gradientStartColor, viewColor.gradientEndColor));
        } else {
            int style;
            if (JalnoVel.getConfig() != null) {
                style = JalnoVel.getConfig().style;
            } else {
                style = 0;
            }
            // Style 0 (or no config) and any value other than 1, 2 or 3 fall through to the
            // default orange. Style 2, for example, gives a pink name and the pink agree drawable.
            if (style == 1) {
                nameView.setTextColor(ColorUtils2.parseColor("#7F00FF", 0xffff7e33));
                agreeButton.setBackgroundResource(R.drawable.jalnovel_agree_bg_hxz);
            } else if (style == 2) {
                nameView.setTextColor(ColorUtils2.parseColor("#FF009D", 0xffff7e33));
                agreeButton.setBackgroundResource(R.drawable.jalnovel_agree_bg_pink);
            } else if (style == 3) {
                nameView.setTextColor(ColorUtils2.parseColor("#2D5CB9", 0xffff7e33));
                agreeButton.setBackgroundResource(R.drawable.oensdk_agree_bg_honghu);
            } else {
                nameView.setTextColor(ColorUtils2.parseColor("#FF7e33", 0xffff7e33));
                agreeButton.setBackgroundResource(R.drawable.jalnovel_agree_bg);
            }
        }
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreementUrl(SignFaceAgreementAct.this, agreementUrl);
                if(pageHandler!=null){
                    pageHandler.buildBuryPoint().trackAgreementNameClick();
                }
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish, so listeners learn of the choice even though
                // the activity goes away; the tracking calls after finish still run because finish
                // only schedules the close.
                EventBusHelper.post(new SignAgreementEvent(1, docId));
                finish();
                if(pageHandler!=null){
                    pageHandler.buildBuryPoint().trackAgreeClick(docId);
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection posts 0 with the same docId and also tracks the agreement-rejected
                // result code.
                EventBusHelper.post(new SignAgreementEvent(0, docId));
                finish();
                if(pageHandler!=null){
                    pageHandler.buildBuryPoint().trackExitClick();
                    pageHandler.buildBuryPoint().trackExitCode(ResultCode.AGREEMENT_REJECTED.code);
                }
            }
        });
    }

    /**
     * Leaves the view untouched for null or "", so the layout's default text stays.
     */
    private void setTextIfPresent(View v, @IdRes int id, String text) {
        if (!TextUtils.isEmpty(text)) {
            ((TextView) v.findViewById(id)).setText(text);
        }
    }

    public static void openAgreementUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void openSavedAgreement(Context context) {
        PreferenceStore sp = new PreferenceStore(context, "cysaro_prefs");
        // Falls back to the default agreement URL when no URL was saved.
        openUrl(context, (String) sp.get("agreement_url", DEFAULT_AGREEMENT_URL));
    }

    public static void startWithAuthResult(Context context, boolean vaMode, AuthResult.Result result) {
        Intent intent = new Intent(context, SignFaceAgreementAct.class);
        // The result travels as a JSON string under "authResult" and is parsed back in
        // parseIntent. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
        intent.putExtra("authResult", JsonUtils.toJson(result, true));
        intent.putExtra(EXTRA_VA, vaMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithDocId(Context context, boolean vaMode, String docId) {
        Intent intent = new Intent(context, SignFaceAgreementAct.class);
        intent.putExtra("docId", docId);
        intent.putExtra(EXTRA_VA, vaMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        // Any null or empty URL is replaced with the default agreement link before launching.
        if (TextUtils.isEmpty(url)) {url = "https://links.example/agreement";}
        WebPageLauncher.open(context, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jalnovel_face_agreement;
    }

    @Override
    public void parseIntent(Intent intent) {
        vaMode = intent.getBooleanExtra(EXTRA_VA, false);
        // docId from the "docId" extra is overwritten whenever the "authResult" extra parses to a
        // result. Example: when both extras are given, result.docId wins, even if it is null.
        if (intent.hasExtra("docId")) { docId = intent.getStringExtra("docId"); }

        AuthResult.Result result = JsonUtils.fromJson(getIntent().getStringExtra("authResult"), AuthResult.Result.class);
        if (result != null) {
            docId = result.docId;
            viewColor = result.viewColor;
        }

        // The agreement texts come from the "cysaro_prefs" store, not the intent. An empty title
        // or brief leaves the layout's own text in place.
        PreferenceStore sp = new PreferenceStore(this, "cysaro_prefs");
        // The URL key defaults to DEFAULT_AGREEMENT_URL, and title, brief and name default to "".
        agreementUrl = (String) sp.get(EXTRA_AGREEMENT_URL, DEFAULT_AGREEMENT_URL);
        agreementTitle = (String) sp.get(EXTRA_AGREEMENT_TITLE, "");
        agreementBrief = (String) sp.get(EXTRA_AGREEMENT_BRIEF, "");
        agreementName = (String) sp.get(EXTRA_AGREEMENT_NAME, "");
    }

    @Override
    public boolean isTranslucent() {
        // Translucent so the dialog appears over the previous screen.
        return true;
    }

    @Override
    public void initView() {
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.jalnovel_face_sign_agreement_dialog, null);
        setupDialogView(dialogView);
        // The dialog is built non-cancelable and shown through the fragment manager with an empty
        // tag.
        dialog = new FreeDialog.FreeDialogBuilder(this).setCancelable(false)
                .setCustomView(dialogView).build();
        dialog.show(getSupportFragmentManager(), "");
    }

    public void reportBackCancel() {
        // In va mode the back press closes silently. Otherwise it posts a SignAgreementEvent built
        // with no arguments, which carries no docId.
        if (!vaMode) {
            EventBusHelper.post(new SignAgreementEvent());
        }
    }

    @Override
    public void onBackPressed() {
        reportBackCancel();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the window style is in place before the base activity
        // runs its own creation.
        WindowUtils.applyStyle(getWindow(), true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.pageHandler = (GuideFlow) JalnoVel.getListener();
        if(this.pageHandler!=null){
            // Runs on every resume, not only on the first show, so a return from the agreement
            // page is tracked again.
            this.pageHandler.buildBuryPoint().trackDialogShow();
        }
    }
}

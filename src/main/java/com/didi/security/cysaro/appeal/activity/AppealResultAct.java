/*
 * Shows the outcome of an appeal, chosen by the status int in the launch intent: 3 is a failure
 * with retry choices, 4 is an exception screen whose desc and link fill the two text views, and
 * any other value shows the underway state. The static starters put status, description, link and
 * highlight keys into the intent, and parseIntent reads them back. The exits either end the SDK
 * flow through JalnoVel.finishWithCode, or only post an AppealDoneEvent carrying a cancel flag and
 * the status. The back key does both. Style choices read the shared JalnoVel config.
 */
package com.didi.security.cysaro.appeal.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.security.cysaro.R;
import com.didichuxing.dfbasesdk.act.DiSafetyBaseActivity;

import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import com.didichuxing.dfbasesdk.utils.WindowUtils;
import face.appeal.model.AppealDoneEvent;
import face.guide.GuideFlow;
import com.didichuxing.dfbasesdk.utils.ForceExitEvent;
import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import com.didichuxing.dfbasesdk.utils.ResourcesHolder;
import com.didichuxing.dfbasesdk.utils.RichTextBuilder;

public class AppealResultAct extends DiSafetyBaseActivity {

    /**
     * These extra keys are shared between the static starters and parseIntent and must stay in
     * sync.
     */
    private static final String STATUS_EXTRA = "status";
    private static final String DESC_EXTRA = "desc";
    private static final String LINK_EXTRA = "link";
    private static final String HIGHLIGHT_KEYS_EXTRA = "highlightKeys";

    public ImageView resultIcon;
    public TextView titleView;
    public TextView descView;
    public Button firstButton;
    public Button secondButton;

    /**
     * Chooses layout, icon, title and buttons; parseIntent defaults it to 2, the underway case,
     * when the extra is missing.
     */
    public int status;
    public String desc;
    /**
     * For status 4 it is shown as description text; for status 3 a non-empty value switches the
     * buttons to the offline-stores layout and is opened as a URI.
     */
    public String link;
    public String[] highlightKeys;

    /**
     * This is cast from JalnoVel.getListener() and used without a null check in onResume and on
     * every exit. The listener must therefore be a GuideFlow before this screen opens.
     */
    public GuideFlow controller;

    @Override
    public int getLayoutId() {
        return R.layout.jalnovel_appeal_result_layout;
    }

    @Override
    public void parseIntent(Intent intent) {
        status = intent.getIntExtra(STATUS_EXTRA, 2);
        desc = intent.getStringExtra(DESC_EXTRA);
        highlightKeys = intent.getStringArrayExtra(HIGHLIGHT_KEYS_EXTRA);
        link = intent.getStringExtra(LINK_EXTRA);
        controller = (GuideFlow) JalnoVel.getListener();
    }

    @Override
    public boolean onBackPressedExit() {
        // The back key both posts AppealDoneEvent as a user cancel and ends the SDK flow with
        // FINISH, while postResultAndFinish only posts.
        EventBusHelper.post(new AppealDoneEvent(true, status));
        controller.buildBuryPoint().reportSdkExitCode(ResultCode.FINISH.code);
        JalnoVel.finishWithCode(ResultCode.FINISH);
        finish();
        return true;
    }


    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WindowUtils.applyStyle(getWindow(), true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, including a return from a link opened by openLink.
        controller.buildBuryPoint().reportAppealResultSwitch();
    }

    @Override
    public void initViews() {
        resultIcon = (ImageView) findViewById(R.id.result_status_icon);
        resultIcon.setImageResource(getResultIcon());

        titleView = (TextView) findViewById(R.id.result_title_tv);
        descView = (TextView) findViewById(R.id.result_desc_tv);
        // Status 4 treats desc and link as plain title and description text, each with a fallback
        // string when empty; highlight keys are not applied.
        if(status == 4) {
            if(TextUtils.isEmpty(desc)) {
                titleView.setText(R.string.jalnovel_uint_exception_warn1);
            } else {
                titleView.setText(desc);
            }
            if(TextUtils.isEmpty(link)) {
                descView.setText(R.string.jalnovel_uint_exception_warn2);
            } else {
                descView.setText(link);
            }
        } else {
            titleView.setText(getResultTitle());
            showDescription();
        }
        firstButton = (Button) findViewById(R.id.btn1);
        secondButton = (Button) findViewById(R.id.btn2);
        // Only the second button is restyled; the first keeps its layout background.
        if (JalnoVel.getConfig() != null) {
            int style = JalnoVel.getConfig().style;
            switch (style) {
                case 1:
                    secondButton.setBackgroundResource(R.drawable.jalnovel_face_hxz_btn_bg);
                    break;
                case 2:
                    secondButton.setBackgroundResource(R.drawable.jalnovel_face_pink_btn_bg);
                    break;
                case 3:
                    secondButton.setBackgroundResource(R.drawable.jalnovel_face_honghu_btn_bg);
                    break;
                default:
                    secondButton.setBackgroundResource(R.drawable.jalnovel_face_default_btn_bg);
                    break;
            }
        }
        // Example: startResult passes an empty link, so status 3 shows Exit and Retry; a non-empty
        // link gives Retry and View offline stores instead.
        if (status == 3) {
            firstButton.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(link)) {
                // With no link the description is hidden, even if showDescription already filled
                // it.
                descView.setVisibility(View.INVISIBLE);
                firstButton.setText(R.string.safety_jalnovel_df_exit);
                firstButton.setOnClickListener(new View.OnClickListener() { // inner class
                    @Override
                    public void onClick(View v) {
                        // Exit passes true as the user-cancel flag, and the retry buttons pass
                        // false.
                        postResultAndFinish(true);
                    }
                });

                secondButton.setText(R.string.df_restart_recognize);
                secondButton.setOnClickListener(new View.OnClickListener() { // inner class
                    @Override
                    public void onClick(View v) {
                        postResultAndFinish(false);
                    }
                });
            } else { // 链接内容非空，显示线下网点。
                firstButton.setText(R.string.df_restart_recognize);
                firstButton.setOnClickListener(new View.OnClickListener() { // inner class
                    @Override
                    public void onClick(View v) {
                        postResultAndFinish(false);
                    }
                });

                secondButton.setText(R.string.df_view_offline_stores_text);
                secondButton.setOnClickListener(new View.OnClickListener() { // inner class
                    @Override
                    public void onClick(View v) {
                        openLink();
                    }
                });
            }
        } else {
            // Every status except 3 gets a single acknowledge button; status 4 ends the flow with
            // a ResultCode of 100031 and the localized warning text, and all other statuses end it
            // with FINISH.
            secondButton.setText(R.string.safety_face_know);
            secondButton.setOnClickListener(new View.OnClickListener() { // inner class
                @Override
                public void onClick(View v) {
                    if(status == 4) {
                        controller.buildBuryPoint().reportSdkExitCode(100031);
                        JalnoVel.finishWithCode(new ResultCode(100031, JalnoVel.getLocalizedString(R.string.jalnovel_uint_exception_warn1)));
                        finish();
                    } else {
                        controller.buildBuryPoint().reportAppealResultKnownClick();
                        controller.buildBuryPoint().reportSdkExitCode(ResultCode.FINISH.code);
                        JalnoVel.finishWithCode(ResultCode.FINISH);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Status 3 gives the fail icon and 4 the exception icon; any other status uses the style-based
     * underway icon, so the first value assigned is always replaced.
     */
    private int getResultIcon() {
        int icon = R.drawable.jalnovel_appeal_result_underway;
        if (status == 3) {
            icon = R.drawable.jalnovel_appeal_result_fail;
        } else if (status == 4) {
            icon = R.drawable.jalnovel_unit_exception_x2;
        } else {
            icon = getUnderwayIcon();
        }
        return icon;
    }

    private int getUnderwayIcon() {
        // Reads the config without a null check, so a config must be present whenever the status
        // is neither 3 nor 4.
        int style = JalnoVel.getConfig().style;
        int icon = R.drawable.jalnovel_appeal_result_underway;
        switch (style) {
            case 1:
                icon = R.drawable.jalnovel_appeal_result_underway1;
                break;
            case 2:
                icon = R.drawable.jalnovel_appeal_result_underway2;
                break;
            case 3:
                icon = R.drawable.jalnovel_appeal_result_underway;
                break;
            default:
                icon = R.drawable.jalnovel_appeal_result_underway;
                break;
        }
        return icon;
    }

    /**
     * Only status 3 gets the fail title; status 4 never reaches this method, because initViews
     * sets its title directly.
     */
    private int getResultTitle() {
        int res = R.string.df_appeal_result_title_underway;
        if (status == 3) {
            res = R.string.df_appeal_result_title_fail;
        }
        return res;
    }

    private int getDescColor() {
        return R.color.df_appeal_desc1;
    }

    /**
     * Only posts the event and finishes. Unlike the other exits it does not call
     * JalnoVel.finishWithCode.
     */
    private void postResultAndFinish(boolean isUserCancel) {
        // The flag and status go to subscribers such as AppealEidSubmitAct, which closes on this
        // event.
        EventBusHelper.post(new AppealDoneEvent(isUserCancel, status));
        finish();
    }

    private void openLink() {
        // The link is parsed as it stands, and ACTION_VIEW hands it to whatever activity handles
        // that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * An empty desc leaves descView with its layout text. Otherwise each non-empty highlight key
     * is marked, the description color is applied, and the result is rendered into descView.
     */
    private void showDescription() {
        if (!TextUtils.isEmpty(desc)) {
            RichTextBuilder builder = RichTextBuilder.create(this, desc);
            if (highlightKeys != null && highlightKeys.length > 0) {
                for (String highlightKey : highlightKeys) {
                    if (!TextUtils.isEmpty(highlightKey)) {
                        builder.highlight(highlightKey, false);
                    }
                }
            }
            builder.color(ResourcesHolder.getColor(getDescColor())).into(descView);
        }
    }

    public static void startResult(Context context, int status, String desc) {
        // An empty link is passed, so status 3 shows the Exit and Retry layout.
        startResultWithLink(context, status, desc, "");
    }

    /**
     * Unlike startResultWithLinkAndKeys, this adds no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startResultWithLink(Context context, int status, String desc, String link) {
        Intent intent = new Intent(context, AppealResultAct.class);
        intent.putExtra(STATUS_EXTRA, status);
        intent.putExtra(DESC_EXTRA, desc);
        intent.putExtra(LINK_EXTRA, link);
        context.startActivity(intent);
    }

    public static void startResultWithLinkAndKeys(Context context, int status, String desc, String link,
                                                  String[] keys) {
        Intent intent = new Intent(context, AppealResultAct.class);
        intent.putExtra(STATUS_EXTRA, status);
        intent.putExtra(DESC_EXTRA, desc);
        intent.putExtra(LINK_EXTRA, link);
        intent.putExtra(HIGHLIGHT_KEYS_EXTRA, keys);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Used by AppealEidSubmitAct with status 2, an empty link and the server's highlight keys.
     */
    public static void startResultWithKeys(Context context, int status, String desc,
                                           String[] keys) {
        startResultWithLinkAndKeys(context, status, desc, "", keys);
    }

    /**
     * A force exit closes only this screen; no result code or AppealDoneEvent is sent.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onForceExitEvent(ForceExitEvent ev) {
        finish();
    }
}

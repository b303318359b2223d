/*
 * Collects one face photo and submits it as an appeal. Tapping the photo view opens TakePhotoAct,
 * which posts a NamedFileData event back; onTakePhotoDoneEvent stores the bytes, shows the image
 * and enables submit. Submitting encrypts the photo with a fresh key, adds the encoded key and the
 * locale to the AppealParam extras, and hands everything to AppealSubmitter; the response code
 * then picks a dialog, a result screen or a failure toast. Outcomes and tracking all go through
 * the GuideFlow listener taken from JalnoVel.
 */
package com.didi.security.cysaro.appeal.activity;

import sdk.base.kit.http.FilePart;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.jalnovel.R;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.security.cysaro.appeal.AppealParam;
import com.didi.security.cysaro.appeal.model.SubmitResult;
import com.didichuxing.dfbasesdk.act.DiSafetyBaseActivity;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import com.didichuxing.dfbasesdk.utils.WindowUtils;
import app.view.util.ColorUtils2;
import app.safety.jalnovel.base.util.ImageUtils;
import face.guide.GuideFlow;
import face.appeal.model.AppealDoneEvent;
import app.appeal.model.AppealTitleHolder;
import app.appeal.model.NamedFileData;
import app.appeal.submit.AppealSubmitter;
import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import com.didichuxing.dfbasesdk.utils.ForceExitEvent;
import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AppealSubmitAct extends DiSafetyBaseActivity {
    /**
     * Used both as the name TakePhotoAct is launched with and as the file name of the uploaded
     * part; TakePhotoAct also maps its face type to this name.
     */
    public static final String PHOTO_FILE_NAME = "face.jpg";
    public static final String PARAM_EXTRA = "param";
    public ImageView photoView;

    public AppealParam appealParam;
    public Button submitBtn;
    public ImageView topPhotoView;

    /**
     * Replaced by every photo event, even when the bytes fail to decode, and read by uploadAppeal
     * when submit is tapped.
     */
    public byte[] photoBytes;
    /**
     * Set when the photo view is tapped, so the span passed to trackPhotoResult covers the whole
     * visit to the camera screen.
     */
    public long photoStartTime;
    public GuideFlow presenter;

    public static void launchAppealSubmit(Context context, AppealParam appealParam) {
        Intent intent = new Intent(context, AppealSubmitAct.class);
        intent.putExtra(PARAM_EXTRA, appealParam);
        // NEW_TASK lets a Context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.didi.security.cysaro.R.layout.jalnovel_appeal_submit_layout;
    }

    @Override
    public void parseIntent(Intent intent) {
        // The extra must hold the Serializable AppealParam written by launchAppealSubmit; any
        // other caller must use the same key.
        appealParam = (AppealParam) intent.getSerializableExtra(PARAM_EXTRA);
        // presenter is the global JalnoVel listener; every tracking call and result callback in this
        // class goes through it.
        presenter = (GuideFlow) JalnoVel.getListener();
    }

    @Override
    public boolean onBackPressedExit() {
        EventBusHelper.post(new AppealTitleHolder());
        // Reports USER_CANCEL before finishing, and posts AppealTitleHolder first, which the title
        // back button below does not do.
        presenter.getResultCallback().onResult(ResultCode.USER_CANCEL,null);
        finish();
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initViews() {

        TextView requestTextView1 = findViewById(com.didi.security.cysaro.R.id.note1);
        int titileColor = getResources().getColor(com.didi.security.cysaro.R.color.df_appeal_title_color_hxz);
        requestTextView1.setTextColor(titileColor);
        photoView = findViewById(com.didi.security.cysaro.R.id.iv_appeal_photo);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoStartTime = System.currentTimeMillis();
                presenter.buildBuryPoint().trackPhotoClick();
                TakePhotoAct.launchPhotoCapture(AppealSubmitAct.this, PHOTO_FILE_NAME);
            }
        });
        topPhotoView = findViewById(com.didi.security.cysaro.R.id.iv_appeal_photo_top);
        submitBtn = findViewById(com.didi.security.cysaro.R.id.submit_btn);
        // The gradient is applied only when both config and viewColor exist; otherwise the
        // layout's own button background stays.
        if (JalnoVel.getConfig() != null && JalnoVel.getConfig().viewColor != null) {
            Drawable drawable = ColorUtils2.createGradient(JalnoVel.getConfig().viewColor.gradientStartColor, JalnoVel.getConfig().viewColor.gradientEndColor);
            submitBtn.setBackground(drawable);
        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.buildBuryPoint().trackSubmitClick();
                uploadAppeal();
            }
        });
        this.findViewById(com.didi.security.cysaro.R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same outcome as the system back key, but without posting AppealTitleHolder.
                presenter.getResultCallback().onResult(ResultCode.USER_CANCEL, null);
                finish();
            }
        });

    }

    private void uploadAppeal() {
        // Shown before the request and dismissed in both callbacks, except when the activity is
        // already finishing.
        final DiSafetyLoading loading = new DiSafetyLoading(AppealSubmitAct.this);
        loading.setText(JalnoVel.getLocalizedString(R.string.safety_jalnovel_in_uploading));
        loading.setIcon(com.didi.security.cysaro.R.drawable.safety_jalnovel_loading);
        loading.show();
        List<String> fileFieldList = new ArrayList<>();
        List<FilePart.Content> fileDataList = new ArrayList<>();
        // A new key is made on each submit, so a retry after a failure encrypts the photo again
        // under a different key, whose encoded form goes in the "sc" extra.
        byte[] key = CryptoUtil.generateKey();
        appealParam.name = "";
        appealParam.buildExtra("sc", CryptoUtil.encodeKey(key));
        appealParam.buildExtra("language", JalnoVel.getConfig().locale);
        fileFieldList.add("bareHeadPhoto");
        // Precondition: photoBytes was set by onTakePhotoDoneEvent. The bytes pass through
        // ImageUtils.convert and are then encrypted with the key generated above.
        fileDataList.add(new FilePart.Content(CryptoUtil.encrypt(ImageUtils.convert(photoBytes), key), PHOTO_FILE_NAME));
        AppealSubmitter appealSubmitter = new AppealSubmitter(this);
        appealSubmitter.submitAppeal(appealParam, fileFieldList, fileDataList, new AbsHttpCallback<SubmitResult>() {
            @Override
            public void onSuccess(SubmitResult submitResult) {
                // If the user left while the upload was in flight, the response is dropped so no
                // dialog or new screen is opened from a finishing activity.
                if (isFinishing()) {
                    return;
                }
                loading.dismiss();
                String msg = submitResult.data.message;
                int code = submitResult.data.code;
                // keys stays null when the response has no result object.
                String[] keys = submitResult.data.result != null ? submitResult.data.result.highlightKeys : null;
                // Code 100000 shows the blocking dialog; 100001 opens AppealResultAct with 2, the
                // message and the keys, then finishes without calling the result callback here;
                // any other code, e.g. 100002, goes to onFailed, which shows the generic failure
                // toast and ignores msg.
                if (code == 100000) {
                    showResultDialog(msg);
                } else if (code == 100001) {
                    AppealResultAct.startResultWithKeys(AppealSubmitAct.this, 2, msg, keys);
                    finish();
                } else {
                    onFailed(code, msg);
                }

            }

            @Override
            public void onFailed(int i, String s) {
                if (isFinishing()) {
                    return;
                }
                loading.dismiss();
                // The screen stays open with its photo, so the user can tap submit again.
                ToastHelper.showPlainToast(AppealSubmitAct.this,
                        getString(com.didi.security.cysaro.R.string.df_appeal_materials_submit_failed_msg),
                        com.didi.security.cysaro.R.drawable.jalnovel_submit_failed_icon);
            }
        });
    }

    private void showResultDialog(String msg) {
        // Not cancelable, so the only way out is the button, which reports APPEAL_SUBMITTED before
        // finishing.
        new AlertDialogFragment.Builder(this).setIcon(getResultIcon()).setMessage(msg)
                .setCancelable(false).setPositiveButton(com.didi.security.cysaro.R.string.df_I_know, new AlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(AlertDialogFragment dialogFragment, View view) {
                dialogFragment.dismiss();
                presenter.getResultCallback().onResult(ResultCode.APPEAL_SUBMITTED,null);
                finish();
            }
        }).setPositiveButtonDefault().create().show(getSupportFragmentManager(), "");
    }

    private int getResultIcon() {
        // Styles 1 and 2 have their own icons; 3 and any other value share the same default.
        int style = JalnoVel.getConfig().style;
        if(style == 1){
            return com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success1;
        }else if(style == 2){
            return com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success2;
        }else if(style == 3){
            return com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success;
        }else{
            return com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success;
        }
    }

    @Subscribe
    public void onAppealDoneEvent(AppealDoneEvent event) {
        finish();
    }

    @Subscribe
    public void onForceExitEvent(ForceExitEvent event) {
        finish();
    }

    /**
     * Bytes are stored before the decode check, so undecodable data still replaces photoBytes but
     * only a decodable photo enables submit and is tracked with result 1.
     */
    @Subscribe
    public void onTakePhotoDoneEvent(NamedFileData event) {
        String photoFileName = event.name;
        byte[] data = event.data;
        photoBytes = data;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            presenter.buildBuryPoint().trackPhotoResult(0, photoStartTime, System.currentTimeMillis());
            return;
        }
        presenter.buildBuryPoint().trackPhotoResult(1, photoStartTime, System.currentTimeMillis());
        submitBtn.setEnabled(true);
        photoView.setImageBitmap(bitmap);

        // The top overlay is hidden once a real photo is on screen.
        topPhotoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window style is applied before super.onCreate so it is in place before any
        // base-class setup runs.
        WindowUtils.applyStyle(getWindow(),true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, including each return from the camera screen.
        presenter.buildBuryPoint().trackPageShow();
    }
}

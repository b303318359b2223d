/*
 * Lets the user collect two appeal inputs, a face photo and an identity verification result, and
 * then uploads the photo together with the appeal session data. Tapping the photo opens
 * TakePhotoAct, and the captured bytes come back as a NamedFileData event. Tapping the identity
 * view starts EidReporter, and only its SUCCESS result sets eidReady. The submit button is enabled
 * once a photo is taken and either eidReady is set or appealParam.eidAppealV2 is false.
 * submitAppeal encrypts the photo with a new key and, depending on the response code, shows a
 * dialog, opens AppealResultAct or shows a toast; AppealDoneEvent and ForceExitEvent close the
 * screen.
 */
package com.didi.security.cysaro.appeal.activity;

import sdk.base.kit.http.FilePart;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.security.cysaro.appeal.AppealParam;
import com.didi.security.cysaro.appeal.model.EidAppealSubmitParam;
import com.didi.security.cysaro.appeal.model.SubmitResult;
import com.didichuxing.dfbasesdk.act.DiSafetyBaseActivity;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import app.safety.jalnovel.base.util.ImageUtils;
import com.didichuxing.dfbasesdk.utils.WindowUtils;
import face.appeal.model.AppealDoneEvent;
import app.appeal.model.AppealTitleHolder;
import app.appeal.model.NamedFileData;
import app.appeal.submit.AppealSubmitter;
import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import com.didichuxing.dfbasesdk.utils.ForceExitEvent;
import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import eid.session.EidReporter;
import eid.session.EidSession;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 身份验证: 提交act
 */
public class AppealEidSubmitAct extends DiSafetyBaseActivity {

    /**
     * Intent extra key: start() stores the AppealParam under it and parseIntent reads it back.
     */
    public static final String PARAM_EXTRA = "param";
    /**
     * Name handed to the capture screen and reused as the file name of the uploaded multipart
     * part.
     */
    public static final String FACE_FILE_NAME = "face.jpg";

    /**
     * Bytes from the latest NamedFileData event; submitAppeal encrypts them, so a photo must have
     * arrived before submit is used.
     */
    public byte[] photoBytes;

    public ImageView photoView;
    public ImageView photoTopView;
    public ImageView eidView;
    public ImageView eidTopView;
    public Button submitButton;

    /**
     * When appealParam.eidAppealV2 is true, this flag and photoTaken must both be set for the
     * submit button to be enabled.
     */
    public boolean eidReady = false;    // 身份验证结果是否返回成功
    public boolean photoTaken = false;  // 是否已拍照

    public AppealParam appealParam;
    /**
     * Set when the photo view is tapped; onTakePhotoDoneEvent reports it with the arrival time so
     * the capture duration is recorded.
     */
    public long photoTime;


    @Override
    public int getLayoutId() {
        return com.didi.security.cysaro.R.layout.jalnovel_appeal_eid_submit_layout;
    }

    @Override
    public void parseIntent(Intent intent) {
        appealParam = (AppealParam) intent.getSerializableExtra(PARAM_EXTRA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WindowUtils.applyStyle(getWindow(), true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the capture screen reports the page switch
        // again.
        createBuryPoint().reportAppealPageSwitch();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean onBackPressedExit() {
        // Unlike the title back button, the back key also posts AppealTitleHolder before reporting
        // the cancel and closing.
        EventBusHelper.post(new AppealTitleHolder());
        createBuryPoint().reportSdkExitCode(ResultCode.CANCEL.code);
        JalnoVel.trackResult(ResultCode.CANCEL, null);
        finish();
        return true;
    }

    /**
     * Maps the configured style to a success icon; a null config counts as style 0. Styles 3 and
     * default share one drawable, so only 1 and 2 differ (style 2 gives success2).
     */
    private int getResultStyleIcon() {
        int style = 0;
        if (JalnoVel.getConfig() != null) {
            style = JalnoVel.getConfig().style;
        }

        int icon = com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success;
        switch (style) {
            case 1:
                icon = com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success1;
                break;
            case 2:
                icon = com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success2;
                break;
            case 3:
                icon = com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success;
                break;
            default:
                icon = com.didi.security.cysaro.R.drawable.jalnovel_appeal_result_success;
                break;
        }
        return icon;
    }

    @Override
    public void initViews() {
        TextView note1 = (TextView) findViewById(com.didi.security.cysaro.R.id.note1);
        note1.setTextColor(getResources().getColor(com.didi.security.cysaro.R.color.df_appeal_title_color_hxz));

        photoView = (ImageView) findViewById(com.didi.security.cysaro.R.id.iv_appeal_photo);
        photoView.setOnClickListener(new View.OnClickListener() { // inner class
            @Override
            public void onClick(View v) {
                // The start time is taken before launching capture, so the elapsed time covers the
                // whole capture screen.
                photoTime = System.currentTimeMillis();
                createBuryPoint().reportAppealTakePhotoClick();
                TakePhotoAct.launchPhotoCapture(AppealEidSubmitAct.this, FACE_FILE_NAME);
            }
        });

        photoTopView = (ImageView) findViewById(com.didi.security.cysaro.R.id.iv_appeal_photo_top);

        submitButton = (Button) findViewById(com.didi.security.cysaro.R.id.submit_btn);
        // Without a config the button keeps the background from the layout.
        if (JalnoVel.getConfig() != null) {
            int style = JalnoVel.getConfig().style;
            switch (style) {
                case 1:
                    submitButton.setBackgroundResource(com.didi.security.cysaro.R.drawable.jalnovel_face_hxz_btn_bg_out);
                    break;
                case 2:
                    submitButton.setBackgroundResource(com.didi.security.cysaro.R.drawable.jalnovel_face_pink_btn_bg_out);
                    break;
                case 3:
                    submitButton.setBackgroundResource(com.didi.security.cysaro.R.drawable.jalnovel_face_honghu_btn_bg_out);
                    break;
                default:
                    submitButton.setBackgroundResource(com.didi.security.cysaro.R.drawable.jalnovel_face_default_btn_bg_out);
                    break;
            }
        }
        submitButton.setOnClickListener(new View.OnClickListener() { // inner class
            @Override
            public void onClick(View v) {
                createBuryPoint().reportAppealSubmitClick();
                submitAppeal();
            }
        });

        // Title back button: reports CANCEL and closes, but does not post AppealTitleHolder as the
        // back key does.
        findViewById(com.didi.security.cysaro.R.id.title_left_btn).setOnClickListener(new View.OnClickListener() { // inner class
            @Override
            public void onClick(View v) {
                createBuryPoint().reportSdkExitCode(ResultCode.CANCEL.code);
                JalnoVel.trackResult(ResultCode.CANCEL, null);
                finish();
            }
        });

        eidTopView = (ImageView) findViewById(com.didi.security.cysaro.R.id.iv_appeal_eid_top);

        eidView = (ImageView) findViewById(com.didi.security.cysaro.R.id.iv_appeal_eid);
        // Each tap starts a new verification, so a failed attempt can be retried by tapping again.
        eidView.setOnClickListener(new View.OnClickListener() { // inner class
            @Override
            public void onClick(View v) {
                createBuryPoint().reportAppealEidClick();
                reportEidBuryPoint();
            }
        });

    }

    @org.greenrobot.eventbus.Subscribe
    public void onTakePhotoDoneEvent(final NamedFileData fileData) {
        // The bytes are stored before validation, so an undecodable result replaces an earlier
        // photo while photoTaken and the displayed bitmap keep their old state.
        photoBytes = fileData.data;
        // 检查图片是否有效
        final Bitmap bitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        if (bitmap == null) {
            // Outcome code 0 marks an undecodable image and 1 a valid one; both carry the tap time
            // and the arrival time.
            createBuryPoint().reportQueryUnsigned(0, photoTime, System.currentTimeMillis());
            return;
        }
        createBuryPoint().reportQueryUnsigned(1, photoTime, System.currentTimeMillis());

        // 显示照片
        photoView.setImageBitmap(bitmap);
        photoTopView.setVisibility(View.INVISIBLE);

        photoTaken = true;
        // Example: with eidAppealV2 true and no identity result yet, the button stays disabled
        // until the callback in reportEidBuryPoint enables it.
        if (eidReady || !appealParam.eidAppealV2) {
            // 按钮可点击
            submitButton.setEnabled(true);
        }
    }


    /**
     * Shows a loading dialog, builds an encrypted multipart request and routes the response; the
     * callbacks dismiss the loading dialog unless the activity is already finishing.
     */
    private void submitAppeal() {
        // 显示等待提示框
        final DiSafetyLoading loading = new DiSafetyLoading(this);
        loading.setText(JalnoVel.getLocalizedString(R.string.safety_jalnovel_in_uploading));
        loading.setIcon(com.didi.security.cysaro.R.drawable.safety_jalnovel_loading);
        loading.show();

        // 生成请求参数
        final ArrayList<String> keys = new ArrayList<>();
        final ArrayList<FilePart.Content> fileParts = new ArrayList<>();

        // A new key is made for each submission; the photo is encrypted with it, and the key
        // itself is sent only in encrypted form as the "sc" extra.
        final byte[] signKey = CryptoUtil.generateKey();

        // keys and fileParts are parallel lists: the part name "userImage" at index 0 pairs with
        // the encrypted photo at index 0.
        keys.add("userImage");
        // The output of ImageUtils.convert, not the raw capture bytes, is what gets encrypted and
        // uploaded.
        byte[] bytes = ImageUtils.convert(photoBytes);
        bytes = CryptoUtil.encrypt(bytes, signKey);
        fileParts.add(new FilePart.Content(bytes, FACE_FILE_NAME));

        EidAppealSubmitParam param = new EidAppealSubmitParam();
        param.appealSessionId = appealParam.getAppealSessionId();
        param.sessionId = appealParam.getFaceSessionId();
        param.token = appealParam.token;
        param.bizCode = appealParam.bizCode;
        String sc = CryptoUtil.encryptKey(signKey);
        param.buildExtra("sc", sc);

        // 请求接口
        final AppealSubmitter submitter = new AppealSubmitter(this);
        submitter.submitEidAppeal(param, keys, fileParts, new AbsHttpCallback<SubmitResult>() {
            @Override
            public void onSuccess(SubmitResult result) {
                // The response can arrive after the screen is closed; UI work is skipped then.
                if (isFinishing()) {
                    return;
                }
                if (loading != null) {
                    loading.dismiss();
                }
                // 处理结果
                String[] keys = null;
                int respCode = result.data.code;
                String respMsg = result.data.message;
                if (result.data.result != null) {
                    keys = result.data.result.highlightKeys;
                }
                // 100000 keeps the user here behind a blocking dialog. 100001 opens the result
                // screen with status 2, which AppealResultAct shows as underway, and closes this
                // screen. Any other code goes through onFailed and shows a toast.
                if (respCode == 100000) {
                    showFailDialog(respMsg);
                } else if (respCode == 100001) {
                    AppealResultAct.startResultWithKeys(AppealEidSubmitAct.this, 2, respMsg, keys);
                    finish();
                } else {
                    // 其他错误码都显示 toast 提示
                    onFailed(respCode, respMsg);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isFinishing()) {
                    return;
                }
                if (loading != null) {
                    loading.dismiss();
                }
                // A null or empty server message is replaced by the generic submit-failure string.
                String resultMessage = message;
                if (TextUtils.isEmpty(message)) {
                    resultMessage = getString(com.didi.security.cysaro.R.string.df_appeal_materials_submit_failed_msg);
                }
                ToastHelper.showPlainToast(AppealEidSubmitAct.this, resultMessage,
                        com.didi.security.cysaro.R.drawable.jalnovel_submit_failed_icon);
            }
        });
    }

    /**
     * Builds a new logger on each call from the current config; with no config, LogParams keeps
     * its default fields.
     */
    private BuryPoint createBuryPoint() {
        BuryPoint.LogParams params = new BuryPoint.LogParams();
        if (JalnoVel.getConfig() != null) {
            params.traceId = JalnoVel.getConfig().oneId;
            params.sdkVersion = JalnoVel.getConfig().token;
            params.platformCode = JalnoVel.getConfig().bizCode;
            params.tags = JalnoVel.getConfig().cardArray;
            params.pattern = JalnoVel.alivePlan;
        }
        return new BuryPoint(params);
    }

    private void showFailDialog(String msg) {
        // The dialog cannot be cancelled, so its single button, which closes the activity, is the
        // only way out.
        new AlertDialogFragment.Builder(this)
                .setIcon(getResultStyleIcon())
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(com.didi.security.cysaro.R.string.df_I_know, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment dialog, View view) {
                        dialog.dismiss();
                        createBuryPoint().reportSdkExitCode(ResultCode.CANCEL.code);
                        JalnoVel.trackResult(ResultCode.CLOSE, null);
                        finish();
                    }
                })
                .setPositiveButtonDefault()
                .create()
                .show(getSupportFragmentManager(),"");
    }

    public static void start(Context context, AppealParam param) {
        Intent intent = new Intent(context, AppealEidSubmitAct.class);
        intent.putExtra(PARAM_EXTRA, param);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fills an EidSession with bizCode 1, the appeal's bizCode and the appeal session id, then
     * starts EidReporter. Any Throwable while starting is swallowed, so eidReady stays false and
     * no message is shown.
     */
    private void reportEidBuryPoint() {
        try {
            final long startTime = System.currentTimeMillis();
            EidSession session = new EidSession();
            session.bizCode = 1;
            session.secBizCode = appealParam.bizCode;
            session.oneId = appealParam.getAppealSessionId();

            if (JalnoVel.getConfig() != null) {
                session.defaultStyle = JalnoVel.getConfig().style;
            } else {
                session.defaultStyle = 0;
            }
            EidReporter.report(session, new EidReporter.ReportCallback() {
                @Override
                public void onResult(ResultCode resultCode, JSONObject defaultMessage) {
                    JalnoVel.setSessionId(JalnoVel.resolveCustomUrl("sec/risk-gateway/common/dd_face_burypoint_digital_oneid?postKey=data"));

                    // Reports the result code and message with the start and end times of the
                    // verification.
                    createBuryPoint().reportAppealEidTrack(resultCode.code, resultCode.message, startTime, System.currentTimeMillis());

                    // Only SUCCESS sets eidReady and swaps the top icon; any other code shows its
                    // message and leaves the state unchanged, so the user can tap again.
                    if (resultCode.code == ResultCode.SUCCESS.code) {
                        eidReady = true;
                        eidTopView.setImageResource(com.didi.security.cysaro.R.drawable.df_appeal_confirm);
                        if (photoTaken) { // 按钮可点击
                            submitButton.setEnabled(true);
                        }
                    } else {
                        ToastHelper.showShortInfo2(AppealEidSubmitAct.this, resultCode.message);
                    }
                }
            });
        } catch (Throwable throwable) {
            //ignore
        }
    }

    /**
     * AppealResultAct posts this event on its exits, so this screen closes with it.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onAppealDoneEvent(AppealDoneEvent event) {
        finish();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onForceExitEvent(ForceExitEvent ev) {
        finish();
    }
}

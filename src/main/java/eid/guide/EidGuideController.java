/*
 * Runs the NFC ID-card guide page. It binds an EidPermissionView to the card settings held in a
 * DetectParam and checks that NFC is on. It then initialises EidSdkCore and, once that succeeds,
 * asks the current JalnoVel session to launch the activity for the card's scene. When NFC is off
 * or initialisation fails, it bumps the shared NfcRetryCounter and shows a dialog; past the
 * threshold set through setScene, and when the card lists backup cards, that dialog offers a
 * button that hands a ResultCode stage to the UploadListener. The quit path and the
 * missing-session path both report exit codes through a freshly built BuryPoint and finish the
 * host activity. attachView must run before hideTask or reportNfcStatus, since both dereference
 * guideView.
 */
package eid.guide;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.ocr.R;

import jalnovel.ResultCode;
import jalnovel.dialog.CustomDialogBuilder;
import e.g.v0.a.detectdialog.DetectDialogs;
import e.g.v0.a.detectdialog.GuideView;
import guide.view.GuideViewContract;
import guide.view.ResultPage;
import app.safety.onesdk.core.ui.listener.CameraListener;
import app.safety.onesdk.core.ui.listener.FrameListener;
import app.safety.onesdk.core.ui.listener.StateListener;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.core.JalnoVel;
import app.safety.onesdk.core.config.BizOptions;
import app.view.util.ColorUtils2;
import app.view.util.NfcAvailability;
import sdk.common.core.base.util.StatusBarUtils;
import veltefen.idocr.api.callback.ResultCallback;
import sdk.security.foundation.thread.MainThread;

import eid.sdk.core.EidSdkCore;

import org.json.JSONObject;

public class EidGuideController extends ResultPage implements GuideView {

    public FragmentActivity activity;
    public DetectParam cardArgs;
    /**
     * Receives the fallback stage when the user picks the backup option in an NFC or error dialog;
     * it may be null, and each use checks it first.
     */
    public UploadListener listener;
    /**
     * Assigned only in attachView; hideTask and reportNfcStatus read it without a null check.
     */
    public EidPermissionView guideView;

    /**
     * Retry threshold for hasBackupCard, separate from getScene, which returns cardArgs.scene. The
     * backup option appears once NfcRetryCounter exceeds this value, so with scene 2 it first
     * shows on the third dialog; the counter is static, so dialogs shown by earlier controllers
     * also count.
     */
    public int scene;

    public EidGuideController(FragmentActivity activity, DetectParam args) {
        this.activity = activity;
        this.cardArgs = args;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    @Override
    public void onClose() {
        // Logs the quit click before asking; the page only closes if the user confirms in
        // confirmExit's dialog.
        getTracker().reportQuitClick();
        confirmExit();
    }

    @Override
    public GuideView getView() {
        return this;
    }

    @Override
    public int getCurrentIndex() {
        return cardArgs.cardIndex;
    }

    @Override
    public GuideResponseResult.Card getCurrentCard() {
        return cardArgs.card;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public BuryPoint getTracker() {
        // Builds a new BuryPoint on every call from the current cardArgs, so no tracker state is
        // kept between reports; bizType comes from getPageTag.
        BuryPoint.LogParams logParams = new BuryPoint.LogParams();
        logParams.traceId = cardArgs.oneId;
        logParams.sdkVersion = cardArgs.token;
        logParams.platformCode = cardArgs.bizCode;
        logParams.tags = cardArgs.cardArray;
        logParams.deviceId = cardArgs.card.cardName;
        logParams.bizType = getPageTag();
        logParams.sdkStatus = 5;
        return new BuryPoint(logParams);
    }

    @Override
    public DetectDialogs getRecorder() {
        BuryPoint.LogParams logParams = new BuryPoint.LogParams();
        logParams.traceId = cardArgs.oneId;
        logParams.sdkVersion = cardArgs.token;
        logParams.platformCode = cardArgs.bizCode;
        logParams.tags = cardArgs.cardArray;
        logParams.deviceId = cardArgs.card.cardName;
        logParams.bizType = "guidepg";
        // parseColor gets the card's themeColor with the df_theme_color resource as its fallback
        // argument, the same colouring showNfcOpenGuide uses for its link.
        DetectDialogs recorder = new DetectDialogs(activity)
                .setBuryPoint(logParams)
                .setTextColor(ColorUtils2.parseColor(cardArgs.card.viewColor.themeColor,
                        activity.getResources().getColor(R.color.df_theme_color)));
        return recorder;
    }

    @Override
    public DiSafetyLoading getLoading() {
        return new DiSafetyLoading(activity).setIcon(com.didi.safety.jalnovel.R.drawable.safety_jalnovel_loading);
    }

    @Override
    public void showMessage(String message, int duration) { }

    @Override
    public void setVisible(boolean visible) { }

    @Override
    public void showResult() { }

    @Override
    public void hideResult() { }

    @Override
    public void showFragment(Fragment f) { }

    @Override
    public void notifyResult(ResultCode code, JSONObject result) {
        // Reports the code as both error and exit code, then finishes the host activity through
        // startCamera before passing the code on to JalnoVel.trackResult; result may be null, as
        // finishWithStatus passes.
        getTracker().reportAllError(code.code);
        getTracker().reportSdkExitCode(code.code);
        startCamera();
        JalnoVel.trackResult(code, result);
    }

    @Override
    public boolean isFinished() {
        return cardArgs.card.algoModelSwitch;
    }

    @Override
    public void attachView(GuideViewContract v) {
        // The cast requires the contract passed in to be an EidPermissionView; any other
        // implementation throws ClassCastException here.
        guideView = (EidPermissionView) v;

        getTracker().reportGuidePageSwitch();
        guideView.setPermissionVisible(true);
        guideView.applyViewColor(cardArgs.card.viewColor);
        guideView.setTitleText(cardArgs.card.cardImgDesc);
        guideView.setDetailText(cardArgs.card.hintWritingTitle);
        // The example image is loaded only for a non-empty previewUrl; otherwise the layout's own
        // image stays.
        if (!TextUtils.isEmpty(cardArgs.card.previewUrl)) {
            guideView.showExampleImage(cardArgs.card.previewUrl);
        }
        // Hides the permission panel 3000 ms later on the main thread; onDestroy removes this
        // callback so it doesn't run after the page is gone.
        MainThread.handler().postDelayed(hideTask, 3000);
        // With NFC off, the open-NFC dialog is shown right away and the SDK isn't initialised
        // here; onCapture checks again when the user taps read.
        if (!NfcAvailability.isNfcEnabled(activity)) {
            showNfcOpenGuide();
        } else {
            final DiSafetyLoading loading = new DiSafetyLoading(activity)
                    .setIcon(com.didi.safety.jalnovel.R.drawable.safety_jalnovel_loading);
            loading.show();
            // Initialises the SDK early under a loading spinner: success only dismisses the
            // spinner, while failure shows the error dialog for the returned code.
            EidSdkCore.init(activity, new ResultCallback() {
                            @Override
                            public void onFailed(int i) {
                                loading.dismiss();
                                handleDetectFailed(EidGuideController.this, i);
                            }

                            @Override
                            public void onSuccess() {
                                loading.dismiss();
                            }
                        });
        }
    }

    @Override
    public void onCapture() {
        // Re-checks NFC on each tap, since the user may have turned it on after attachView; the
        // state is logged either way.
        boolean nfcEnabled = NfcAvailability.isNfcEnabled(activity);
        getTracker().reportEidOpenNfc(nfcEnabled);
        if (!nfcEnabled) {
            showNfcOpenGuide();
        } else {
            final DiSafetyLoading loading = new DiSafetyLoading(activity)
                    .setIcon(com.didi.safety.jalnovel.R.drawable.safety_jalnovel_loading);
            loading.show();
            // Initialises the SDK again before reading: only onSuccess moves on, through
            // onCheckPassed to startDetect, while onFailed logs the button state and shows the
            // error dialog.
            EidSdkCore.init(activity, new ResultCallback() {
                            @Override
                            public void onFailed(int i) {
                                loading.dismiss();
                                EidGuideController.this.reportNfcStatus();
                                handleDetectFailed(EidGuideController.this, i);
                            }

                            @Override
                            public void onSuccess() {
                                loading.dismiss();
                                onCheckPassed(EidGuideController.this);
                            }
                        });
        }
    }

    @Override
    public void startCamera() {
        // Finishes the host activity; notifyResult and the quit confirmation both close the page
        // through here.
        activity.finish();
    }

    @Override
    public void playSound(String fileName) { }

    @Override
    public void showHint(String hint) { }

    @Override
    public void setProgress(int progress) {
        // Uses progress as the status-bar colour, and does nothing when no activity is set.
        if (this.activity != null) {
            StatusBarUtils.setStatusBarColor(activity.getWindow(), progress);
        }
    }

    @Override
    public int getScene() {
        // Returns the scene from the card arguments, not the field set by setScene.
        return cardArgs.scene;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Posted by attachView and removed in onDestroy.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            guideView.setPermissionVisible(false);
        }
    };

    @Override
    public boolean isRecording() {
        return false;
    }

    public void reportNfcStatus() {
        // The status is 0 when the voice view is hidden; otherwise it is 1 or 2 by isRecording,
        // which here always returns false, so a visible voice view reports 2.
        int status = 0;
        if (guideView.isVoiceVisible()) {
            status = isRecording() ? 1 : 2;
        }
        getTracker().reportGuideActionButtonClick(status);
    }

    @Override
    public void onDestroy() {
        MainThread.handler().removeCallbacks(hideTask);
    }

    private void showNfcOpenGuide() {
        // Counts this dialog before hasBackupCard runs, so the current showing is already part of
        // the threshold test.
        NfcRetryCounter.increment();
        View view = LayoutInflater.from(activity).inflate(
                R.layout.jalnovel_eid_open_nfc_layout, null);
        ((TextView) view.findViewById(R.id.tv_try_capture)).setTextColor(
                ColorUtils2.parseColor(cardArgs.card.viewColor.themeColor,
                        activity.getResources().getColor(R.color.df_theme_color)));
        // Past the threshold and with backup cards, the try-capture link is made visible and the
        // dialog's button sends NfcStage to the listener; otherwise a plain open-NFC dialog with
        // no extra button is shown.
        if (hasBackupCard()) {
            view.findViewById(R.id.tv_try_capture).setVisibility(View.VISIBLE);
            getRecorder().showOpenNfcWithPhotoDialog(view,
                    new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            if (EidGuideController.getListener(EidGuideController.this) != null) {
                                EidGuideController.getListener(EidGuideController.this).bindView(ResultCode.NfcStage);
                            }
                        }
                    }, null);
        } else {
            getRecorder().showOpenNfcDialog(view, null);
        }
    }

    private void showErrorDialog(int code) {
        NfcRetryCounter.increment();
        // -13010 selects the network-exception dialogs and every other code the server-exception
        // ones; both backup buttons send EidServerErrorStage.
        if (-13010 == code) {
            if (hasBackupCard()) {
                getRecorder().showNetExceptionWithPhotoDialog(code,
                        new CustomDialogBuilder.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                if (EidGuideController.getListener(EidGuideController.this) != null) {
                                    EidGuideController.getListener(EidGuideController.this).bindView(ResultCode.EidServerErrorStage);
                                }
                            }
                        }, null);
            } else {
                getRecorder().showNetExceptionDialog(code, null);
            }
        } else {
            if (hasBackupCard()) {
                getRecorder().showServerExceptionWithPhotoDialog(code,
                        new CustomDialogBuilder.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                if (EidGuideController.getListener(EidGuideController.this) != null) {
                                    EidGuideController.getListener(EidGuideController.this).bindView(ResultCode.EidServerErrorStage);
                                }
                            }
                        }, null);
            } else {
                getRecorder().showServerExceptionDialog(code, null);
            }
        }
    }

    private boolean hasBackupCard() {
        // True only when NfcRetryCounter is above scene and backupCard is non-null and non-empty;
        // e.g. scene 1 gives false at count 1 and true at count 2.
        return NfcRetryCounter.isCountAtLeast(scene)
                && cardArgs.card.backupCard != null && cardArgs.card.backupCard.size() > 0;
    }

    private void confirmExit() {
        // The negative listener is null. On confirm, the steps run in order: the activity
        // finishes, the SDK is released, and QuitStage is reported and passed to
        // JalnoVel.finishWithCode.
        showDialog(null, new CustomDialogBuilder.ButtonClickListener() {
            @Override
            public void onClick() {
                startCamera();
                EidSdkCore.release();
                finishWith(EidGuideController.this, ResultCode.QuitStage);
            }
        });
    }

    private void startDetect() {
        reportNfcStatus();
        // Without a JalnoVel session the flow ends with NoSessionStage via notifyResult; otherwise
        // the session launches the activity for cardArgs.scene.
        if (JalnoVel.getSession() == null) {
            finishWithStatus(ResultCode.NoSessionStage);
        } else {
            JalnoVel.getSession().launchActivity(cardArgs.scene, activity, false);
        }
    }

    /**
     * Ends through JalnoVel.finishWithCode, unlike finishWithStatus, which goes through
     * notifyResult.
     */
    private void finishWithResult(ResultCode res) {
        getTracker().reportAllError(res.code);
        getTracker().reportSdkExitCode(res.code);
        JalnoVel.finishWithCode(res);
    }

    private void finishWithStatus(ResultCode status) {
        notifyResult(status, null);
    }

    @Override
    public void setFlashEnabled(boolean enabled) { }

    @Override
    public void navigateBack() { }

    @Override
    public void requestPermissions(String[] permissions) { }

    @Override
    public void setPreviewUri(Uri imageUri) { }

    @Override
    public void setCameraListener(CameraListener l) { }

    @Override
    public void setFrameListener(FrameListener l) { }

    @Override
    public void retry() { }

    @Override
    public Bitmap processBitmap(Bitmap bitmap) {
        return null;
    }

    @Override
    public Bitmap decodeFrame(byte[] frame, int width, int height, int orientation) {
        return null;
    }

    /**
     * These static helpers let the anonymous callbacks reach the private methods through an
     * explicit controller argument.
     */
    public static void handleDetectFailed(EidGuideController controller, int code) {
        controller.showErrorDialog(code);
    }

    public static UploadListener getListener(EidGuideController controller) {
        return controller.listener;
    }

    public static void onCheckPassed(EidGuideController controller) {
        controller.startDetect();
    }

    public static void finishWith(EidGuideController controller, ResultCode code) {
        controller.finishWithResult(code);
    }

    @Override
    public void showTip(String tip) { }

    @Override
    public void addAnimationListener(Animator.AnimatorListener l) {}

    @Override
    public String getPageTag() {
        return "guidepg";
    }

    @Override
    public float computeScale(int frameWidth, int frameHeight, float screenWidth, float screenHeight,
                              float relatedFrameW, float relatedFrameH) {
        return 0;
    }

    @Override
    public boolean isInsideRect(int xCenter, int yCenter, float cx, float cy, float l,
                                float t) {
        return false;
    }

    @Override
    public void setLoading(boolean loading) { }

    public void stop() { }

    @Override
    public void release() { }

    public void shutdown() { }

    @Override
    public BizOptions getTaskInfo() {
        return null;
    }

    public void showDialog(CustomDialogBuilder.ButtonClickListener negativeListener,
                           CustomDialogBuilder.ButtonClickListener positiveListener) {
        // Both listeners go straight to the quit dialog; confirmExit passes null for the negative
        // one.
        getRecorder().showQuitNfcReadDialog(negativeListener, positiveListener);
    }

    @Override
    public void setStateListener(StateListener l) { }

    @Override
    public void setCameraEnabled(boolean cameraEnabled) { }

    @Override
    public void playMedia(String fileName, MediaPlayer.OnCompletionListener onCompletionListener) { }

    @Override
    public void onPause() { }

    @Override
    public void onResume() { }
}

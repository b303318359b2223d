/*
 * Drives the guide page shown before capture. attachView stores the GuideViewContract in the view
 * field and fills it from model.card; the tap handlers later read that field to compute a voice
 * mode value, so attachView must run before any of them. A capture tap either has the session
 * check camera permission first or launches capture at once. An album pick comes back through
 * onActivityResult, is compressed on a worker thread and returned on the main thread. Result codes
 * leave through finishWithCode and notifyResult, and the voice on/off choice is a stored
 * per-biz-type setting read by isRecording.
 */
package guide.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.omega.sdk.Omega;

import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.VoicePlayer;
import com.didichuxing.dfbasesdk.utils.WebPageLauncher;
import jalnovel.ResultCode;
import e.g.v0.a.detectdialog.DetectDialogs;
import e.g.v0.a.detectdialog.GuideView;
import jalnovel.detectdialog.config.DetectParam;
import app.safety.onesdk.core.ui.listener.CameraListener;
import app.safety.onesdk.core.ui.listener.FrameListener;
import app.safety.onesdk.core.ui.listener.StateListener;
import jalnovel.dialog.CustomDialogBuilder.ButtonClickListener;
import app.safety.onesdk.core.config.BizOptions;
import jalnovel.core.JalnoVel;
import jalnovel.core.DetectStepCallback;
import app.view.util.ColorUtils2;
import app.view.util.ImageCompressor;
import sdk.safety.onesdk.core.util.VoiceResources;
import com.didichuxing.dfbasesdk.utils.WindowUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GuidePresenter extends ResultPage implements GuideView {

    /**
     * Used to launch the capture screen and finished by startCamera, which ends the page.
     */
    public FragmentActivity activity;
    public DetectParam model;
    /**
     * Null until attachView sets it, and reportStart, pickAlbum, onActivityResult, onLinkClick and
     * toggleVoice dereference it.
     */
    public GuideViewContract view;

    public GuidePresenter(FragmentActivity activity, DetectParam model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public String getPageTag() {
        return "guidepg";
    }

    @Override
    public GuideView getView() {
        return this;
    }

    @Override
    public void pushFragment(Fragment fragment) {

    }

    @Override
    public void showResult() {

    }

    /**
     * Ends the page through startCamera, which finishes the activity; showPickedImage calls it
     * after handing a picked image to onImageReady.
     */
    public void finishPage() {
        startCamera();
    }

    @Override
    public void setCameraListener(CameraListener listener) {

    }

    @Override
    public void hideResult() {

    }

    @Override
    public void showMessage(String msg, int code) {

    }

    @Override
    public void showTip(String msg) {

    }

    /**
     * Launches the session's capture activity for model.scene with true as the last argument,
     * while launchCapture passes false. Its caller onActivityResult has already checked the
     * session for null.
     */
    public void startCaptureFlow() {
        JalnoVel.getSession().launchActivity(model.scene, activity, true);
    }

    @Override
    public void release() {

    }

    /**
     * Finishes the host activity; finishPage and notifyResult both end the page through here.
     */
    @Override
    public void startCamera() {
        activity.finish();
    }

    @Override
    public void setFlashEnabled(boolean flashEnabled) {

    }

    @Override
    public Bitmap decodeFrame(byte[] frame, int frameWidth, int frameHeight, int outputWidth) {
        return null;
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public boolean isFinished() {
        return model.card.algoModelSwitch;
    }

    @Override
    public float computeScale(int outputWidth, int outputHeight, float left, float right, float top, float bottom) {
        return 0;
    }

    @Override
    public boolean isInsideRect(int x, int y, float left, float right, float top, float bottom) {
        return false;
    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap) {
        return null;
    }

    @Override
    public void setFrameListener(FrameListener frameListener) {

    }

    /**
     * Shows the quit-upload dialog from getRecorder and passes both listeners straight through.
     */
    public void requestPermission(ButtonClickListener retryListener, ButtonClickListener cancelListener) {
        getRecorder().showQuitUploadSimpleDialog(retryListener, cancelListener);

    }

    @Override
    public void setProgress(int progress) {
        // A null activity makes this a no-op instead of a crash.
        if (activity != null) {
            WindowUtils.update(activity.getWindow(), progress);
        }
    }

    @Override
    public DiSafetyLoading getLoading() {
        return new DiSafetyLoading(activity).setIcon(R.drawable.safety_jalnovel_loading);
    }

    /**
     * Builds a fresh DetectDialogs on every call, tagged with tracking params from the model, with
     * the card theme color and the df_theme_color resource passed to parseColor for its text
     * color; nothing is cached.
     */
    @Override
    public DetectDialogs getRecorder() {
        BuryPoint.LogParams params = new BuryPoint.LogParams();
        params.traceId = model.oneId;
        params.sdkVersion = model.token;
        params.platformCode = model.bizCode;
        params.tags = model.cardArray;
        params.deviceId = model.card.cardName;
        params.algo = model.card.algoModelSwitch ? 1 : 0;
        params.pattern = model.card.alivePlan;
        params.bizType = getPageTag();
        return new DetectDialogs(activity).setBuryPoint(params)
                .setTextColor(ColorUtils2.parseColor(model.card.viewColor.themeColor,
                        activity.getResources().getColor(R.color.df_theme_color)));
    }


    /**
     * Builds a new BuryPoint on each call from the same model fields as getRecorder, plus
     * isRealTimeUpload, so every report creates its own tracker.
     */
    @Override
    public BuryPoint getTracker() {
        BuryPoint.LogParams params = new BuryPoint.LogParams();
        params.traceId = model.oneId;
        params.sdkVersion = model.token;
        params.platformCode = model.bizCode;
        params.tags = model.cardArray;
        params.deviceId = model.card.cardName;
        params.algo = model.card.algoModelSwitch ? 1 : 0;
        params.pattern = model.card.alivePlan;
        params.oneStopModel = model.card.isRealTimeUpload;
        params.bizType = "guidepg";
        return new BuryPoint(params);
    }


    // voice mode: 0 = voice button hidden, 1 = voice on, 2 = voice off
    public void reportStart() {
        getTracker().reportGuideActionButtonClick(view.isVoiceVisible() ? (isRecording() ? 1 : 2) : 0);
    }


    /**
     * Only the second listener ends the page, and it ends it with USER_CANCEL; the first listener
     * is null.
     */
    public void confirmExit() {
        requestPermission(null, new ButtonClickListener() {
            @Override
            public void onClick() {
                dispatchResult(GuidePresenter.this, ResultCode.USER_CANCEL);
            }
        });
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onPause() {
        // Stops any hint that is playing when the page leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    @Override
    public void onResume() {
        this.showHint(getVoiceTag());
    }

    @Override
    public void onDestroy() {

    }

    public String getVoiceTag() {
        return null;
    }

    @Override
    public void playSound(String uri) {

    }

    @Override
    public void showHint(String hintCode) {
        playMedia(hintCode, null);
    }

    /**
     * Plays only when the card allows voice broadcast and the stored voice setting is on. A
     * bundled raw resource is tried first, and any non-negative id plays directly. Otherwise the
     * file path is used if it is non-empty and the file exists. When neither is found nothing
     * plays and the listener is never attached, so a caller waiting on completion gets no
     * callback.
     */
    @Override
    public void playMedia(final String tag, final MediaPlayer.OnCompletionListener listener) {
        if (model.card.voicebroadcastSwitch && isRecording()) {
            int source = VoiceResources.getRawResId(model.bizType, tag);
            if (source >= 0) {
                VoicePlayer.getInstance().playRes(source);
                if (listener != null) {
                    VoicePlayer.getInstance().setOnCompletionListener(listener);
                }
            } else {
                String path = VoiceResources.getFilePath(model.bizType, tag);
                if (!TextUtils.isEmpty(path)) {
                    boolean exists = false;
                    // An error while checking the file is swallowed, and the file is then treated
                    // as missing.
                    try {
                        File file = new File(path);
                        exists = file.exists();
                    } catch (Throwable exc) {

                    }
                    if (exists) {
                        VoicePlayer.getInstance().playFile(path);
                        if (listener != null) {
                            VoicePlayer.getInstance().setOnCompletionListener(listener);
                        }
                    }
                }
            }
        }


    }

    /**
     * Returns the stored voice-on flag under voiceKey. Car-face, OCR and global OCR default to on,
     * and every other biz type defaults to off. Both OCR types write the value back, so their
     * first read stores the default; car-face only reads.
     */
    @Override
    public boolean isRecording() {
        if (model.bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            return (Boolean) JalnoVel.getSpStore().get(voiceKey(), true);
        } else if (model.bizType == BIZ_TYPE.TYPE_OCR) {
            boolean defaultVoice = (Boolean) JalnoVel.getSpStore().get(voiceKey(), true);
            saveVoiceSetting(defaultVoice);
            return defaultVoice;
        } else if (model.bizType == BIZ_TYPE.TYPE_GLOBAL_OCR) {
            boolean defaultVoice = (Boolean) JalnoVel.getSpStore().get(voiceKey(), true);
            saveVoiceSetting(defaultVoice);
            return defaultVoice;
        }
        return (Boolean) JalnoVel.getSpStore().get(voiceKey(), false);
    }

    /**
     * Posts to the main handler because processPickedImage calls it from the worker thread. A null
     * bitmap (compression threw) calls onError, reports the failure and leaves the page open.
     * Otherwise the image goes to onImageReady, and finishPage then closes the activity.
     */
    private void showPickedImage(final Uri uri, final Bitmap bitmap, final int quality) {
        Handler handler = ThreadHelper.getMainHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    onError();
                    getTracker().reportAlbumPicSelectError();
                    return;
                }
                onImageReady(uri, bitmap, quality);
                finishPage();
            }
        });
    }


    /*****************************************************
     * 相册选择
     **********************************************/

    @Override
    public void pickAlbum(Activity activity) {
        // Records the album tap with the same voice mode value as reportStart, then opens a
        // chooser over an ACTION_PICK intent for external images with request code 4.
        getTracker().reportAlbumUploadClick(view.isVoiceVisible() ? (isRecording() ? 1 : 2) : 0);
        activity.startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), 4);

    }

    @Override
    public void onCapture() {
        // Tracking runs before any launch, and the Omega event carries ocr_type only for the OCR
        // biz type.
        reportStart();
        Map<String, Object> params = new HashMap<>();
        if (model.bizType == BIZ_TYPE.TYPE_OCR) {
            params.put("ocr_type", model.card.cardName);
        }
        Omega.trackEvent("pub_sstg_jalnovel_guide_ck", JalnoVel.buildCommonParams(params));
        // With permission backloaded, the session checks the camera permission first and capture
        // launches only from onSuccess; otherwise it launches at once.
        if (model.cameraPermissionBackloaded) {
            if (JalnoVel.getSession() == null) {
                finishWithCode(ResultCode.NOT_INITIALIZED);
                return;
            }
            int scene = getScene();
            JalnoVel.getSession().startWithCallback(scene, new DetectStepCallback() {
                @Override
                public void onStepMessage(int step, String message) {
                    // Steps 0 to 3 report 0, CAMERA_PERMISSION, PERMISSION_DENIED and -1 with the
                    // message; any other step is ignored.
                    if (step == 0) {
                        getTracker().reportCameraPermission(0, null);
                    } else if (1 == step) {
                        getTracker().reportCameraPermission(ResultCode.CAMERA_PERMISSION.code, null);
                    } else if (2 == step) {
                        getTracker().reportCameraPermission(ResultCode.PERMISSION_DENIED.code, null);
                    } else if (3 == step) {
                        getTracker().reportCameraPermission(-1, message);
                    }

                }


                @Override
                public void onSuccess() {
                    dispatchLaunchCapture(GuidePresenter.this);
                }


                @Override
                public void onFail(ResultCode code) {
                    // A denied permission is only reported and nothing closes the guide, while any
                    // other failure ends the page with that code.
                    if (ResultCode.PERMISSION_DENIED.code == code.code) {
                        getTracker().reportAllError(code.code);
                    } else {
                        dispatchResult(GuidePresenter.this, code);
                    }
                }
            });
        } else {
            launchCapture();
        }
    }

    @Override
    public int getScene() {
        return model.scene;
    }


    /**
     * With no session the page ends with NOT_INITIALIZED instead of launching.
     */
    private void launchCapture() {
        if (JalnoVel.getSession() == null) {
            finishWithCode(ResultCode.NOT_INITIALIZED);
            return;
        }
        JalnoVel.getSession().launchActivity(model.scene, activity, false);
    }

    /**
     * Keyed by voiceKey, so each biz type keeps its own voice choice.
     */
    public void saveVoiceSetting(boolean voiceOn) {
        JalnoVel.getSpStore().put(voiceKey(), voiceOn).apply();
    }

    private String voiceKey() {
        return "voiceOn_" + model.bizType.toString();
    }


    /**
     * Compresses on the worker handler within the card's albumUploadImgLength and
     * albumUploadImgSize limits. An error is printed and leaves the bitmap null, but quality is
     * still read from the compressor. A null uri gives a null bitmap and quality 0. The result
     * always goes on to dispatchImageReady.
     */
    private void processPickedImage(final Uri uri) {
        Handler handler = ThreadHelper.getWorkerHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap compressed = null;
                int quality = 0;
                if (uri != null) {
                    ImageCompressor mPressor = new ImageCompressor(activity, model.card.albumUploadImgLength, model.card.albumUploadImgSize);
                    try {
                        compressed = mPressor.compressFromUri(uri);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    quality = mPressor.getLastQuality();
                }
                dispatchImageReady(GuidePresenter.this, uri, compressed, quality);
            }
        });
    }

    /**
     * Checks for a session first. Only a non-null uri together with RESULT_OK counts as a pick: it
     * starts the capture flow and the image compression. For example, a null uri with RESULT_OK is
     * not a cancel, so it falls to the last branch and reports 100001. Neither non-pick branch
     * closes the page.
     */
    @Override
    public void onActivityResult(Uri uri, int errorCode) {
        if (JalnoVel.getSession() == null) {
            finishWithCode(ResultCode.NOT_INITIALIZED);
            return;
        }
        // The reported codes are 100000 for a pick, 100002 for cancel
        // and 100001 for anything else.
        if (uri != null && Activity.RESULT_OK == errorCode) {
            getTracker().reportAlbumChoose(view.isVoiceVisible() ? (isRecording() ? 1 : 2) : 0, 100000);
            startCaptureFlow();
            processPickedImage(uri);
        } else if (errorCode == Activity.RESULT_CANCELED) {
            getTracker().reportAlbumChoose(view.isVoiceVisible() ? (isRecording() ? 1 : 2) : 0, 100002);
        } else {
            getTracker().reportAlbumChoose(view.isVoiceVisible() ? (isRecording() ? 1 : 2) : 0, 100001);
        }
    }

    @Override
    public BizOptions getTaskInfo() {
        return null;
    }

    /**
     * Sends the compressed result on to showPickedImage, which moves to the main thread.
     */
    public static void dispatchImageReady(final GuidePresenter presenter, final Uri uri, final Bitmap bitmap, final int quality) {
        presenter.showPickedImage(uri, bitmap, quality);
    }

    public static void dispatchLaunchCapture(final GuidePresenter presenter) {
        presenter.launchCapture();
    }

    public static void dispatchResult(final GuidePresenter presenter, final ResultCode code) {
        presenter.finishWithCode(code);
    }


    /**
     * Ends the page with a code and no data.
     */
    private void finishWithCode(ResultCode code) {
        notifyResult(code, null);
    }

    @Override
    public void setAlbumUri(Uri uri) {

    }

    @Override
    public void notifyResult(ResultCode code, JSONObject data) {
        // need to report
        getTracker().reportAllError(code.code);
        // Every exit code, including non-errors, passes through reportAllError and
        // reportSdkExitCode. Then the activity is finished and the result goes to
        // JalnoVel.trackResult.
        getTracker().reportSdkExitCode(code.code);
        startCamera();
        JalnoVel.trackResult(code, data);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public GuideResponseResult.Card getCurrentCard() {
        return model.card;
    }

    @Override
    public void setCameraEnabled(boolean enable) {

    }

    @Override
    public void setStateListener(StateListener listener) {

    }

    @Override
    public void onLinkClick() {
        // The tap is reported even when the link is empty, and a page opens only for a non-empty
        // linkAddress.
        getTracker().reportGuideLinkClick(view.isVoiceVisible() ? (isRecording() ? 1 : 2) : 0);
        if (!TextUtils.isEmpty(model.card.linkAddress)) {
            WebPageLauncher.open(activity, getCurrentCard().linkAddress);
        }
    }

    /**
     * Stores the view before anything else because the handlers read it. applyViewColor runs
     * before setVoiceOn because both view implementations read the stored theme color when showing
     * voice on.
     */
    @Override
    public void attachView(GuideViewContract view) {
        this.view = view;
        getTracker().reportGuidePageSwitch();
        view.applyViewColor(model.card.viewColor);
        view.setVoiceOn(isRecording());
        view.setVoiceVisible(model.card.voicebroadcastSwitch);
        view.setHintText(model.card.cardImgDesc);
        view.setTitleText(model.card.hintWritingTitle);
        view.setDetailText(model.card.hintWriting);
        view.showExampleImage(model.card.previewUrl);
        view.showOutlineImage(model.card.guidePageFrameUrl);
        view.setRequireText(model.card.cardImgDesc);
        view.setExampleTitle(model.card.linkWriting);
        view.setAlbumVisible(model.card.albumUploadSwitch);
        view.setRedirectText(model.card.guideRedirectWriting);

        if (model.card.albumUploadSwitch) {
            // Here the voice mode comes from voicebroadcastSwitch, the flag that setVoiceVisible
            // just received, rather than from view.isVoiceVisible. For example, the switch on with
            // voice stored off gives 2, and the switch off gives 0.
            getTracker().reportAlbumUploadSwitch(model.card.voicebroadcastSwitch ? (isRecording() ? 1 : 2) : 0);
        }
    }

    @Override
    public void onClose() {
        // Reports the close tap, then asks for the same confirmation as the back key.
        getTracker().reportQuitClick();
        confirmExit();

    }

    /**
     * Flips the stored setting and the icon together. Turning voice off also stops a hint already
     * playing, but turning it on does not start one.
     */
    @Override
    public void toggleVoice() {
        boolean willOn = !isRecording();
        saveVoiceSetting(willOn);
        view.setVoiceOn(willOn);
        if (!willOn) {
            VoicePlayer.getInstance().stop();
        }
        getTracker().reportVoiceClick();
    }

    @Override
    public void addAnimationListener(Animator.AnimatorListener listener) {

    }

    @Override
    public void retry() {

    }

    @Override
    public void onCaptureStart() {

    }

    @Override
    public void onCaptureCancel() {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void requestPermissions(String[] perms) {

    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void showFragment(Fragment fragment) {
        pushFragment(fragment);
    }

    @Override
    public void setPreviewUri(Uri uri) {
        setAlbumUri(uri);
    }

    @Override
    public int getCurrentIndex() {
        return model.cardIndex;
    }
}

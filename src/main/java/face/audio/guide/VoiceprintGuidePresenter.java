/*
 * Runs a guided voice-and-face recording check on top of UploadBusiness. getRawResponse builds the
 * guide request. toGuideResult turns the server's guide response into a single capture card and
 * caches it in audioGuideResult, which createPresenter, the guide page and trackUploadStart read
 * later. Leaving the guide page starts capture and an audio sync request. requestUpload then
 * gathers the recording, encrypts its files and images with one fresh key, watermarks the best
 * frame and passes the form body to the upload callbacks. toGuideResult must run before
 * createPresenter, and createPresenter and createOverlay must run before requestUpload or
 * handleResult, because those read recordingPresenter and detectView without a null check.
 */
package face.audio.guide;

import android.content.Context;
import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.PreviewCallbackStatus;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.diaudio.R;
import com.didi.security.diaudio.model.AudioSynParam;
import com.didi.security.diaudio.model.AudioSynResult;
import com.didi.security.diaudio.model.DiAudioGuideParam;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.omega.sdk.Omega;

import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import org.foundation.kit.net.http.FormFile;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.WebPageLauncher;
import app.safety.jalnovel.base.util.ImageEncryptUtil;
import com.didichuxing.dfbasesdk.utils.Logger;
import device.info2.PackageUtils;
import face.audio.guide.config.ApiConfig;
import face.audio.guide.net.AudioSyncApi;
import app.security.behavior.BehaviorTracer.BestFrame;
import face.audio.guide.view.GuideImageHelper;
import face.audio.guide.view.GuideViewImpl;
import jalnovel.PreviewCallbackManager;
import jalnovel.ResultCode;
import e.g.v0.a.detectdialog.GuideView;
import e.g.v0.a.detectdialog.UploadBusiness;
import e.g.v0.a.detectdialog.UploadRecord;
import jalnovel.ui.capture.CapturePresenter;
import jalnovel.ui.capture.RouteBundleUtils;
import jalnovel.ui.capture.OverlayView;
import jalnovel.ui.capture.TipView;
import jalnovel.ui.capture.UploadPresenter;
import guide.view.GuidePresenter;
import guide.view.GuideViewContract;
import guide.view.HintView;
import guide.view.ResultPage;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.dialog.CustomDialogBuilder;
import app.safety.jalnovel.base.util.ImageUtils;
import app.safety.onesdk.core.config.CaptureConfig;
import jalnovel.watermark.LightEvent;
import jalnovel.core.JalnoVel;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceprintGuidePresenter
        extends UploadBusiness<DiAudioGuideParam, DiAudioGuideResult> {

    /**
     * Set only by toGuideResult and null before that; createPresenter, attachView and onLinkClick
     * dereference it.
     */
    public DiAudioGuideResult audioGuideResult;
    /**
     * Replaced with a new FaceAudioGuide on every createPresenter call; confirmExit checks it for
     * null before use.
     */
    public FaceAudioGuide recordingPresenter;
    public GuideImageHelper guideImageHelper;
    /**
     * Cleared by startUpload while an upload is running, and set back to true by handleResult and
     * by the delayed success dispatch in goNextCard; the overlay exposes it through isAllowRetry.
     */
    public boolean allowRetry = true;
    /**
     * Assigned in createOverlay; handleResult shows its failure dialog through this overlay's
     * recorder.
     */
    public CapturePresenter detectView;
    public final Context appContext = JalnoVel.getAppContext();
    /**
     * Restarted whenever the overlay clears its session cache; confirmExit uses it to measure how
     * long the user stayed before quitting.
     */
    public long startTime;
    /**
     * Minimum recording length for the card; a server duration replaces it only when larger, so 8
     * gives 8 while 3 keeps 5. Static and non-final, so a change affects every instance.
     */
    public static int defaultVideoLength = 5;

    public VoiceprintGuidePresenter(JalnoVelParam param) {
        super(param);
    }

    /**
     * Embeds a small JSON of oneId and the current millisecond time into the image bytes; null
     * input, or any Throwable from embedMeta, returns the input array unchanged.
     */
    private byte[] encryptImage(Context context, byte[] rawImage, String oneId) {
        byte[] encrypted = rawImage;
        if (rawImage != null) {
            try {
                JSONObject metadata = new JSONObject();
                metadata.put("si", oneId);
                metadata.put("ts", System.currentTimeMillis());
                encrypted = com.didichuxing.dfbasesdk.utils.RouteBundleUtils.embedMeta(context, rawImage, metadata.toString());
            } catch (Throwable ex) {
                // fall back to the unencrypted image
            }
        }
        return encrypted;
    }

    /**
     * Only getRawResponse uses this JSON string. A JSONException stops filling at the failing key,
     * but the partly filled object is still returned. The userAgent takes the form Android/<os
     * version> <app name>/<app version>.
     */
    private String buildDeviceInfoJson() {
        JSONObject deviceInfo = new JSONObject();
        String appVersion = PackageUtils.getAppVersion(appContext);
        String ua = String.format("Android/%s %s/%s",
                PackageUtils.getOsVersion(appContext),
                PackageUtils.getAppName(appContext),
                appVersion);
        try {
            deviceInfo.put("sdkVersion", JalnoVel.getSdkVersion());
            deviceInfo.put("clientOS", "Android" + PackageUtils.getAndroidVersion());
            deviceInfo.put("q", JalnoVel.getEncodedLog());
            deviceInfo.put("channel", "1");
            deviceInfo.put("appVersion", appVersion);
            deviceInfo.put("userAgent", ua);
            deviceInfo.put("model", PackageUtils.getDeviceModel());
            deviceInfo.put("recordTime", System.currentTimeMillis());
            deviceInfo.put("ddfp", SystemUtil.getIMEI(appContext));
            deviceInfo.put("lat", sdkParam.lat);
            deviceInfo.put("lng", sdkParam.lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo.toString();
    }

    /**
     * Called each time capture starts; both outcomes are only reported through a fresh BuryPoint
     * and do not change the flow. onSuccess reads response.data directly.
     */
    private void syncAudio() {
        AudioSynParam syncParam = new AudioSynParam();
        syncParam.token = sdkParam.token;
        syncParam.bizCode = sdkParam.bizCode;
        syncParam.oneId = sdkParam.oneId;
        new AudioSyncApi(JalnoVel.getAppContext()).requestSync(syncParam, new AbsHttpCallback<AudioSynResult>() {
            @Override
            public void onSuccess(AudioSynResult response) {
                buildBuryPoint().reportAuthSyncTask(response.data.code, response.data.message);
            }

            @Override
            public void onFailed(int code, String msg) {
                VoiceprintGuidePresenter.this.buildBuryPoint().reportAuthSyncTask(code, msg);
            }
        });
    }

    @Override
    public void trackUploadStart(BuryPoint bp, UploadRecord uploadRecord) {
        // A successful record with data is tracked as guide-JSON init, and only when the guide
        // response is cached; it then returns without the parent tracking. Any other record falls
        // through to super.
        if (ResultCode.SUCCESS.code == uploadRecord.code && uploadRecord.data != null) {
            if (audioGuideResult != null) {
                buildBuryPoint().reportInitWithGuideJson(uploadRecord.startTime, uploadRecord.endTime, uploadRecord.data);
            }
            return;
        }
        super.trackUploadStart(bp, uploadRecord);
    }

    @Override
    public void handleResult(int code, String msg, final JSONObject extras) {
        // Retry is re-enabled before the dialog appears, so the overlay allows it while the user
        // chooses.
        allowRetry = true;
        buildBuryPoint().reportUploadErrSwitch(code);
        buildBuryPoint().reportAllError(code);

        // The positive button retries the upload through the upload view and resets the recording
        // presenter; the negative one ends through uploadOrFinish with the failing code and
        // message.
        detectView.getRecorder().showCustomTwoButtonDialog(JalnoVel.getLocalizedString(R.string.audio_fail_dialog_title),
                msg,
                JalnoVel.getLocalizedString(R.string.audio_fail_dialog_pos),
                new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        buildBuryPoint().reportUploadErrRetryClick();
                        getUploadView().retry();
                        recordingPresenter.resetState();
                    }
                },
                JalnoVel.getLocalizedString(R.string.audio_fail_dialog_neg), new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        buildBuryPoint().reportUploadErrExitClickCollect();
                        recordingPresenter.uploadOrFinish(new ResultCode(code, msg));
                    }
                });
    }

    @Override
    public void goNextCard(final JSONObject nextCardRaw) {
        // Shows a long toast, then waits 1000 ms on the main handler so it stays visible before
        // the success result is dispatched.
        ToastHelper.showLongCompleted2(JalnoVel.getAppContext(), "录制成功");
        // 延迟一秒，让toast显示一段时间
        ThreadHelper.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                allowRetry = true;
                dispatchResult(ResultCode.SUCCESS, nextCardRaw);
            }
        }, 1000);

    }

    @Override
    public void startUpload(int uploadRecordId) {
        // Blocks retry until handleResult or goNextCard re-enables it.
        allowRetry = false;
        super.startUpload(uploadRecordId);
    }

    @Override
    public TipView createTipView(int cardIndex) {
        // Returns the same helper for every index; it is null until createPresenter has run.
        return guideImageHelper;
    }

    @Override
    public UploadPresenter createPresenter() {
        // The image helper is built once and reused, while a new FaceAudioGuide is created on
        // every call. Requires audioGuideResult, so toGuideResult must have run.
        if (guideImageHelper == null) {
            guideImageHelper = new GuideImageHelper();
            guideImageHelper.setTopImages(audioGuideResult.guideCopyWriting.image2, audioGuideResult.guideCopyWriting.image3);
            guideImageHelper.setBottomImage(audioGuideResult.guideCopyWriting.image4);
            // Forwards recording progress to the upload view, skipping it when no view is present.
            guideImageHelper.setProgressListener(new GuideImageHelper.ProgressListener() {
                @Override
                public void onProgress(int videoLength) {
                    GuideView guideView = getUploadView();
                    if (guideView != null) {
                        guideView.setProgress(videoLength);
                    }
                }
            });
        }
        recordingPresenter = new FaceAudioGuide(this, audioGuideResult, guideImageHelper);
        return recordingPresenter;
    }

    @Override
    public String getCardName(int cardIndex) {
        return JalnoVel.getLocalizedString(R.string.jalnovel_camera_instruction);
    }

    @Override
    public String getTitle() {
        // Returns a resolved URL string, not display text.
        return JalnoVel.resolveCustomUrl("sec/risk-gateway/common/verification_voiceprint_burial_point?postKey=data");
    }

    @Override
    public HintView createHintView(int index) {
        return new GuideViewImpl();
    }

    @Override
    public OverlayView createOverlay(FragmentActivity context, DetectParam detectParam, UploadPresenter uploadPresenter) {
        // Most overrides only delegate to super. clearSessionCache also restarts startTime,
        // isRecording always reports true and dismissDialog does nothing.
        detectView = new CapturePresenter(context, detectParam, uploadPresenter, this) {
            @Override
            public int getPreviewRotation() {
                return super.getPreviewRotation();
            }

            @Override
            public void release() {
                super.release();
            }

            @Override
            public CaptureConfig[] buildRecordParams() {
                return super.buildRecordParams();
            }

            @Override
            public void clearSessionCache() {
                super.clearSessionCache();
                startTime = System.currentTimeMillis();
            }

            @Override
            public boolean isRecording() {
                return true;
            }

            @Override
            public void dismissDialog() {
            }

            @Override
            public void confirmExit() {
                // The first listener only reports the "no" click. The second ends the session with
                // a cancel result.
                getRecorder().showQuitUploadSimpleDialog(new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        getTracker().reportQuitConfirmNoClick();
                    }
                }, new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Sets the preview callback status to CALLBACK_LAST before reporting and
                        // cancelling.
                        PreviewCallbackManager.getInstance().setStatus(PreviewCallbackStatus.CALLBACK_LAST);
                        getTracker().reportQuitConfirmYesClick();
                        Map<String, Object> param = new HashMap<>();
                        long spent = System.currentTimeMillis() - startTime;
                        // Whole seconds by integer division: 12,900 ms gives 12.
                        param.put("take_time", spent / 1000);
                        Omega.trackEvent("pub_sstg_jalnovel_detect_quit_ck", JalnoVel.buildCommonParams(param));
                        // Both branches notify CANCEL; only the first also reports a face_end
                        // event, since it needs a recording presenter.
                        if (recordingPresenter != null) {
                            recordingPresenter.reportFaceEvent("face_end");
                            notifyResult(ResultCode.CANCEL, null);
                        } else {
                            notifyResult(ResultCode.CANCEL, null);
                        }
                    }
                });
            }

            @Override
            public void bindView(RouteBundleUtils viewHolder) {
                super.bindView(viewHolder);
            }

            public boolean isAllowRetry() {
                // Reads the outer presenter's flag, so upload state controls retry in the capture
                // view.
                return allowRetry;
            }

        };
        return detectView;
    }

    @Override
    public ResultPage createResultPage(FragmentActivity context, DetectParam detectParam) {
        return new GuidePresenter(context, detectParam) {

            @Override
            public void attachView(GuideViewContract view) {
                // The cast assumes the attached view is a GuideViewImpl, as createHintView
                // produces.
                this.view = view;
                view.applyViewColor(model.card.viewColor);
                ((GuideViewImpl)view).setGuideResult(audioGuideResult);

                DiAudioGuideResult.Agreement agreement = audioGuideResult.guideAgreement;
                DiAudioGuideResult.Recording record = audioGuideResult.guideRecording;
                // -1 means no agreement block, 1 means checked by default and 0 means unchecked;
                // hintType stays empty when there is no recording block.
                int agreementChecked = -1;
                if (agreement != null) {
                    agreementChecked = agreement.defaultChecked? 1 : 0;
                }
                String hintType = "";
                if (record != null) {
                    hintType = record.recordingGuideType;
                }
                getTracker().reportGuidePageSwitchStatus(hintType, agreementChecked);
            }

            @Override
            public void onHide() {
                // 0 when the voice element is visible, 1 otherwise; reportStart uses the same
                // mapping.
                int voiceType = view.isVoiceVisible() ? 0 : 1;
                getTracker().reportGuideNextClick(voiceType);
                // Moving on from the guide page starts capture.
                onCapture();
            }

            @Override
            public void onLinkClick() {
                getTracker().reportGuideLinkButtonClick();
                // Opens the agreement page URL from the cached guide response.
                WebPageLauncher.open(appContext, audioGuideResult.guideAgreement.agreementH5);
            }


            @Override
            public void requestPermission(CustomDialogBuilder.ButtonClickListener positiveListener, CustomDialogBuilder.ButtonClickListener negativeListener) {
                // The permission prompt reuses the quit dialog with the caller's listeners.
                getRecorder().showQuitUploadSimpleDialog(positiveListener, negativeListener);
            }

            @Override
            public void onCapture() {
                super.onCapture();
                // Runs after super.onCapture, so every capture start also sends an audio sync
                // request.
                syncAudio();
            }

            @Override
            public void reportStart() {
                int voiceType = view.isVoiceVisible() ? 0 : 1;
                getTracker().reportGuideActionStatus(voiceType);
            }

        };
    }

    @Override
    public GuideResponseResult toGuideResult(DiAudioGuideResult response) {
        // Cached here for later use by createPresenter, the guide page and the tracking code.
        audioGuideResult = response;
        GuideResponseResult guideResult = new GuideResponseResult();

        guideResult.cards = new LinkedList<>();

        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.videoLength = defaultVideoLength;
        card.videoCompressRatio = 1; // 不压缩
        card.algoModelSwitch = true;
        card.voicebroadcastSwitch = true;
        DiAudioGuideResult.Recording recording = response.guideRecording;
        // A missing recording block, or a duration at or below the default, keeps
        // defaultVideoLength.
        if (recording != null && recording.recordingDuration > defaultVideoLength) {
            card.videoLength = recording.recordingDuration;
        }
        card.flashlightSwitch = false;
        card.typesetting = 2;

        GuideResponseResult.ViewColor viewColor = new GuideResponseResult.ViewColor();
        DiAudioGuideResult.ViewColor color = response.guideViewColor;
        // guideViewColor is read without a null check, so the response must carry it.
        viewColor.themeColor = color.themeColor;
        viewColor.gradientEndColor = color.gradientEndColor;
        viewColor.gradientStartColor = color.gradientStartColor;
        card.viewColor = viewColor;

        guideResult.cards.add(card);

        return guideResult;
    }

    @Override
    public Class<DiAudioGuideResult> getResultClass() {
        return DiAudioGuideResult.class;
    }

    @Override
    public DiAudioGuideParam getRawResponse() {
        // Request parameters come from sdkParam, with the device info serialised as a JSON string.
        DiAudioGuideParam param = new DiAudioGuideParam();
        param.bizCode = sdkParam.bizCode;
        param.oneId = sdkParam.oneId;
        param.token = sdkParam.token;
        param.sdkVersion = JalnoVel.getSdkVersion();
        param.dataJson = buildDeviceInfoJson();
        CryptoUtil.generateKey();
        return param;
    }

    public BuryPoint buildBuryPoint() {
        // Builds a new tracker on every call; without sdkParam it carries default LogParams.
        BuryPoint.LogParams params = new BuryPoint.LogParams();
        if (sdkParam != null) {
            params.traceId = sdkParam.oneId;
            params.sdkVersion = sdkParam.token;
            params.platformCode = sdkParam.bizCode;
            params.tags = sdkParam.cardArray;
        }
        return new BuryPoint(params);
    }

    @Override
    public String getUploadUrl() {
        return JalnoVel.resolveUrl(ApiConfig.BASE_URL + "/verification_voiceprint_guide");
    }

    @Override
    public String getModelName() {
        // Resolves the compare endpoint under the same base URL as the upload URL.
        return JalnoVel.resolveUrl(ApiConfig.BASE_URL + "/verification_voiceprint_compare");
    }

    @Override
    public void requestUpload(int cardIndex, final UploadCallbacks callbacks) {
        // Uses the recording presenter's current result; its start and end times become the video
        // and audio timestamps.
        final FaceAudioGuide.RecordingResult result = recordingPresenter.buildResult();
        final long t1 = result.startTime;
        final long t2 = result.endTime;
        final BestFrame bestFrame = result.faceImage;
        final Map<String, Object> body = new HashMap<>();
        body.put("oneId", sdkParam.oneId);
        body.put("bizCode", sdkParam.bizCode);
        body.put("token", sdkParam.token);
        body.put("modelVersion", "1.0.0");
        body.put("video1Timestamp", t1);
        body.put("audio1Timestamp", t2);
        final Map<String, Object> dataMap = new HashMap<>();
        // One key per call encrypts both files and both images, and its encoded form travels in
        // dataJson under "sc".
        byte[] key = CryptoUtil.generateKey();
        dataMap.put("sc", CryptoUtil.encodeKey(key));
        dataMap.put("omega_oid", Omega.getOmegaId());
        dataMap.put("sdkVersion", JalnoVel.getSdkVersion());
        dataMap.put("clientOS", "Android" + PackageUtils.getAndroidVersion());
        dataMap.put("channel", "1");
        // Holds the app version despite its name, with a default version when no context is
        // available.
        String deviceId = appContext != null ? PackageUtils.getAppVersion(appContext) : PackageUtils.getDefaultAppVersion();
        dataMap.put("appVersion", deviceId);
        dataMap.put("q", JalnoVel.getEncodedLog());

        final File audioFile = CryptoUtil.encryptFile(result.wavFile, key);
        body.put("audio1", audioFile);
        final File videoFile = CryptoUtil.encryptFile(result.audioFile, key);
        body.put("video1", videoFile);
        // Rotates the best frame's offset/length slice by 270 degrees before watermarking and
        // encryption.
        final byte[] mBestFrameData = ImageUtils.rotate(bestFrame.data, bestFrame.sampleOffset, bestFrame.sampleLength, 270);
        // The upload finishes asynchronously: the callbacks fire only from this watermark
        // listener, with onError forwarding the failure code.
        JalnoVel.addWatermark(mBestFrameData, getGuideResult().waterMarking, null, new LightEvent() {
            @Override
            public void onError(ResultCode code) {
                callbacks.onUploadError(code);
            }

            @Override
            public void onPictureReady(LightEvent.MarkResult result) {
                buildBuryPoint().reportImageWatermark(sdkParam.oneId, System.currentTimeMillis());
                byte[] mark = result.image;
                // The watermarked image and the rotated best frame each get metadata embedded and
                // then key encryption, before being added as form images.
                byte[] encryptedImage = encryptImage(appContext, mark, sdkParam.oneId);
                byte[] crypted = CryptoUtil.encryptBytes(encryptedImage, key);
                body.put("markImg", new FormFile.Image(crypted, "markImg"));
                body.put("mark", result.mark);
                byte[] encryptedBestFrame = encryptImage(appContext, mBestFrameData, sdkParam.oneId);
                byte[] crypted2 = CryptoUtil.encryptBytes(encryptedBestFrame, key);
                body.put("bestImg1", new FormFile.Image(crypted2, "bestImg1"));
                JSONObject dataObject = new JSONObject();
                // A Throwable while copying dataMap is logged, and the partly filled JSON is still
                // sent.
                try {
                    Set<Map.Entry<String, Object>> entries = dataMap.entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        dataObject.put(entry.getKey(), entry.getValue());
                    }
                } catch (Throwable e) {
                    Logger.error(e);
                }
                body.put("dataJson", dataObject.toString());
                callbacks.onUploadSuccess(body);
            }
        });

        // Reports the sizes of both encrypted files on the worker thread, separately from the
        // watermark callback.
        ThreadHelper.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                long size1 = audioFile.length();
                long size2 = videoFile.length();
                buildBuryPoint().reportCollectData(size1, size2);
            }
        });

    }

    @Override
    public boolean needsCameraPermission() {
        // Reports that this flow needs no camera permission.
        return false;
    }

    @Override
    public boolean isRetryable() {
        // Retry is always offered for this flow.
        return true;
    }

}

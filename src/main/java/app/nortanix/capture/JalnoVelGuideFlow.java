/*
 * Drives one multi-card capture session on top of UploadBusiness by building the config request,
 * reworking the returned card list, and creating the overlay, result, tip and hint pages for each
 * card index. filterCards fills in default thresholds and moves backup cards out of the list into
 * backupCardMap. The retry callbacks later splice those backups back in after a failed card.
 * Overlay and result pages share the picked image through pickedUri, pickedBitmap, imageQuality
 * and the activityResumed flag. Uploads, error handling and card completion go first to the lazily
 * built NortaNixFlow controller, and the parent class handles whatever it declines.
 */
package app.nortanix.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.jalnovel.business.model.GuideParam;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;
import com.didichuxing.security.ocr.eid.model.EidGuideParamDataJson;

import ocr.sound.upload.ElectronicSoundPage;
import ocr.sound.upload.SoundUploadPage;
import card.filter.CardTypeChecks;
import eid.guide.EidGuideController;
import eid.guide.EidIdCardGuidePage;
import eid.guide.EidPermissionView;
import eid.guide.RetryGuideView;
import eid.guide.UploadListener;
import detect.guide.GuidePage;
import app.security.ocr.doorgod.guide.GuideView;
import sdk.security.ocr.guide.view.SoundUploadView;
import guide.view.VerticalGuideView;
import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import e.g.v0.a.detectdialog.UploadBusiness;
import e.g.v0.a.detectdialog.UploadRecord;
import jalnovel.ui.capture.RouteBundleUtils;
import jalnovel.ui.capture.OverlayView;
import jalnovel.ui.capture.TipView;
import jalnovel.ui.capture.UploadPresenter;
import guide.view.GuidePresenter;
import guide.view.GuideViewContract;
import guide.view.HintView;
import guide.view.ResultPage;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.detectdialog.net.DetectService;
import jalnovel.dialog.CustomDialogBuilder;
import jalnovel.report.ReportPayload;
import app.safety.jalnovel.core.image.BitmapCompressor;
import app.view.util.JsonMapUtils;
import app.view.util.NfcAvailability;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * One SDK capture flow controller.
 * <p>
 * Handles card filtering, backup card substitution, page creation, capture bitmap
 * bookkeeping and estimated JPEG size math. Upload and result delegation happens on
 * {@link NortaNixFlow}; this class supplies the pages and the template-method overrides.
 */
public class JalnoVelGuideFlow extends UploadBusiness<GuideParam, GuideResponseResult> {

    /**
     * Shared by all instances; while it is null the static report helpers drop every event. It is
     * set through setReporter.
     */
    public static ReportPayload reporter;

    /**
     * Assigned only by createPresenter, so the hint relay, onStepStart and startUpload depend on
     * the presenter having been created first.
     */
    public NortaNixCapture stepHelper;

    public List<String> cardNames = new LinkedList<>();
    /**
     * A random UUID assigned in the constructor and passed with each low-quality zip and JPEG
     * upload of this flow.
     */
    public String sessionId = "";
    /**
     * Per-request key set by toParamMap in encrypted mode and read back by getResultObject. Each
     * new request overwrites it, so a reply can only be decrypted with the key of the latest
     * request.
     */
    public byte[] encryptKey = null;

    /**
     * Maps a card to the cards its backupCard names point to, in name order. filterCards fills it,
     * and it is consumed when an algoType-20 card fails or when the device has no NFC adapter.
     */
    public Map<GuideResponseResult.Card, List<GuideResponseResult.Card>> backupCardMap = new HashMap<>();
    /**
     * Written from result page callbacks and read by overlay pages and upload code, hence
     * volatile. A null pickedUri also selects the recapture text in getRetryStringId.
     */
    public volatile Uri pickedUri;
    public volatile Bitmap pickedBitmap;
    public volatile int imageQuality;
    /**
     * True while the current card is in album mode. pickAlbum and album result pages set it;
     * onCapture and createResultPage clear it. Tracking reports it as mode 1 or 0.
     */
    public boolean activityResumed;

    /**
     * At most one of the two pages is set at a time, because createOverlay clears both and then
     * sets only the one matching the card's typesetting.
     */
    public GuidePage faceView;
    public SoundUploadPage docView;
    public NortaNixFlow controller;

    public static void reportJson(JSONObject obj) {
        if (reporter == null) return;
        reporter.reportJson(obj);
    }

    /**
     * Null or empty event names are dropped before reaching the reporter.
     */
    public static void reportEvent(String eventName) {
        if (reporter == null) return;
        if (TextUtils.isEmpty(eventName)) return;
        reporter.reportEvent(eventName);
    }

    public static void reportEventName(String eventName) {
        if (reporter == null) return;
        if (TextUtils.isEmpty(eventName)) return;
        reporter.reportEvent(eventName);
    }

    public static void setReporter(@NonNull ReportPayload reportPayload) {
        reporter = reportPayload;
    }

    public JalnoVelGuideFlow(JalnoVelParam param) {
        super(param);
        sessionId = UUID.randomUUID().toString();
    }

    private boolean isGuideEnabled() {
        return true;
    }

    /**
     * Reworks the config response in place. It fills in defaults, records backup cards, removes
     * them from the visible list and, without NFC, swaps each algoType-20 card for its backups.
     */
    private GuideResponseResult filterCards(GuideResponseResult responseResult) {
        boolean hasNfcAdapter = NfcAvailability.hasNfcAdapter(JalnoVel.getAppContext());
        BuryPoint.LogParams logParams = new BuryPoint.LogParams();
        logParams.traceId = sdkParam.oneId;
        logParams.sdkVersion = sdkParam.token;
        logParams.platformCode = sdkParam.bizCode;
        logParams.tags = sdkParam.cardArray;
        // NFC availability is reported before any card is changed, using identifiers from the SDK
        // params.
        new BuryPoint(logParams).reportEidHaveNfc(hasNfcAdapter);

        for (int i = 0; i < responseResult.cards.size(); i++) {
            GuideResponseResult.Card card = responseResult.cards.get(i);
            // algoType-20 cards are forced to typesetting 2 with both model switches off. They are
            // matched by their own branches in the tip and hint factories before the vertical
            // check.
            if (CardTypeChecks.isAlgoType20(card)) {
                card.typesetting = 2;
                card.algoModelSwitch = false;
                card.screenModelSwitch = false;
            }
            if (CardTypeChecks.isDzCard(card)) {
                // Album limits outside (0, 5000] and (0, 5] are clamped to the upper bound. For
                // example, 0 or 8 becomes 5.0 while 3 is kept. The size is later compared against
                // estimateJpegSizeMb in megabytes.
                if (card.albumUploadImgLength <= 0 || card.albumUploadImgLength > 5000) {
                    card.albumUploadImgLength = 5000.0;
                }
                if (card.albumUploadImgSize <= 0 || card.albumUploadImgSize > 5) {
                    card.albumUploadImgSize = 5.0;
                }
            }
            // A negative threshold means unset, so each score gets a fixed default; zero and
            // positive values are kept.
            if (card.screenLicenseScore < 0) {
                card.screenLicenseScore = 0.5f;
            }
            if (card.blurThreshold < 0) {
                card.blurThreshold = 0.9f;
            }
            if (card.reflectiveScore < 0) {
                card.reflectiveScore = 0.9f;
            }
            if (card.toFarScore < 0) {
                card.toFarScore = 0.4f;
            }
            if (card.toCloseScore < 0) {
                card.toCloseScore = 0.8f;
            }


            // Every named backup card must exist in the list; the first match is recorded.
            List<String> backupCard = card.backupCard;
            if (backupCard != null && !backupCard.isEmpty()) {
                for (int backCardIndex = 0; backCardIndex < backupCard.size(); backCardIndex++) {
                    String backCardName = backupCard.get(backCardIndex);
                    if (TextUtils.isEmpty(backCardName)) {
                        continue;
                    }
                    boolean hitCardName = false;
                    for (int j = 0; j < responseResult.cards.size(); j++) {
                        GuideResponseResult.Card realCard = responseResult.cards.get(j);
                        if (backCardName.equals(realCard.cardName)) {
                            hitCardName = true;
                            // Lists are created on first hit. A card that names the same backup
                            // twice gets that card added twice.
                            if (backupCardMap.get(card) == null) {
                                List<GuideResponseResult.Card> backCardList = new LinkedList<>();
                                backupCardMap.put(card, backCardList);
                            }
                            backupCardMap.get(card).add(realCard);
                            break;
                        }
                    }
                    // One unmatched name makes the whole result null, even though earlier cards
                    // were already modified and backupCardMap is already partly filled.
                    if (!hitCardName) {
                        return null;
                    }
                }
            }
        }

        // Backups leave the main list so they appear only after their primary card fails or is
        // replaced. Example: [A (backups B, C), B, C, D] becomes [A, D].
        for (Map.Entry<GuideResponseResult.Card, List<GuideResponseResult.Card>> entry : backupCardMap.entrySet()) {
            responseResult.cards.removeAll(entry.getValue());
        }

        // isGuideEnabled returns true, so this branch runs only when the device has no NFC
        // adapter.
        if (!hasNfcAdapter || !isGuideEnabled()) {
            for (int k = 0; k < responseResult.cards.size(); k++) {
                GuideResponseResult.Card card = responseResult.cards.get(k);
                if (CardTypeChecks.isAlgoType20(card) && backupCardMap.get(card) != null) {
                    // Trace with [A, D] and algoType-20 A mapped to [B, C]: A is removed at k 0
                    // and B, C are inserted there, giving [B, C, D]. k becomes 0 + 2 - 1 = 1, and
                    // the loop step moves on to D, so inserted cards are not re-examined. Removing
                    // A's map entry keeps the retry callback from splicing them in again.
                    responseResult.cards.remove(k);
                    List<GuideResponseResult.Card> backupCardList = backupCardMap.remove(card);
                    if (backupCardList != null && !backupCardList.isEmpty()) {
                        responseResult.cards.addAll(k, backupCardList);
                        k = k + backupCardList.size() - 1;
                    }
                }
            }
        }
        return responseResult;
    }

    /**
     * Fallback result page for cards that createResultPage's specific branches do not match. It
     * tracks album versus camera mode and hands the picked image to the face overlay.
     */
    private ResultPage createSoundGuide(FragmentActivity host, final DetectParam param) {
        return new GuidePresenter(host, param) {
            @Override
            public void attachView(GuideViewContract contract) {
                super.attachView(contract);
                // The previous image is recycled once the new view is attached, so a stale preview
                // cannot reappear and its memory is freed.
                if (pickedBitmap != null) {
                    if (!pickedBitmap.isRecycled()) pickedBitmap.recycle();
                    pickedBitmap = null;
                }
            }


            @Override
            public void pickAlbum(Activity activity) {
                // Album mode is marked before the picker opens, so the overlay's onPageStart and
                // bindView see it when the activity returns.
                activityResumed = true;
                super.pickAlbum(activity);
            }

            @Override
            public void onCapture() {
                // Capturing with the camera leaves album mode.
                activityResumed = false;
                super.onCapture();
            }

            @Override
            public void onResume() {
                super.onResume();
                if (faceView != null) {
                    // The face overlay's camera is restarted each time the page resumes.
                    faceView.startCamera();
                }
            }

            @Override
            public void onImageReady(Uri uri, Bitmap bitmap, int quality) {
                super.onImageReady(uri, bitmap, quality);
                // The image is kept for overlay preview, size estimation at imageQuality, and the
                // retry text choice.
                pickedUri = uri;
                pickedBitmap = bitmap;
                imageQuality = quality;
                if (faceView != null) {
                    faceView.setPreviewBitmap(pickedBitmap);
                }

                // Only for cards whose algoType is 12 does the face overlay start its guide right
                // after an image arrives.
                if (12 == guideResult.cards.get(param.cardIndex).algoType && faceView != null) {
                    faceView.startGuide();
                }
            }

            @Override
            public String getVoiceTag() {
                return "safety_god_sound_step_intro.mp3";
            }
        };
    }


    /**
     * Callback for algoType-20 pages at cardIndex. On failure it either splices that card's
     * backups in after it or dispatches the failure code.
     */
    private UploadListener createRetryCallback(final int cardIndex) {
        return new UploadListener() {
            @Override
            public void showHint(String hint) {

                stepHelper.showHint(hint);
            }

            @Override
            public void bindView(ResultCode code) {
                // Example: cards [A, D] with A mapped to [B, C] and cardIndex 0 become [A, B, C,
                // D], then step 1 starts on B. Without backups, the code goes straight to
                // dispatchResult.
                List<GuideResponseResult.Card> backupCards = backupCardMap.get(guideResult.cards.get(cardIndex));
                if (backupCards != null && !backupCards.isEmpty()) {
                    // With no session there is no step to start, so noRecord is dispatched
                    // instead.
                    if (JalnoVel.getSession() == null) {
                        dispatchResult(ResultCode.noRecord, null);
                    } else {
                        guideResult.cards.addAll(cardIndex + 1, backupCards);
                        getUploadView().startCamera();
                        JalnoVel.getSession().startStep(cardIndex + 1);
                    }
                    return;
                }
                dispatchResult(code, null);
            }
        };
    }

    @Override
    public Map<String, Object> toParamMap(GuideParam guideParam) {
        // In encrypted mode the body holds two fields: the request JSON encrypted with a fresh
        // key, and that key itself encrypted. The fresh key stays in encryptKey for decrypting the
        // reply.
        if (ApolloHolder.isInterfaceEncrypt()) {
            Map<String, Object> params = new HashMap<>();
            JSONObject jsonObject = JsonMapUtils.toJsonObject(guideParam);
            encryptKey = CryptoUtil.generateKey();
            String enReq = CryptoUtil.encryptString(jsonObject.toString(), encryptKey);
            String key = CryptoUtil.encryptKey(encryptKey);
            params.put("enReq", enReq);
            params.put("key", key);
            return params;
        }
        return super.toParamMap(guideParam);
    }


    @Override
    public String getUploadUrl() {
        // Uses the same flag as toParamMap, so an encrypted body goes to the encrypted endpoint.
        if (ApolloHolder.isInterfaceEncrypt()) {
            return JalnoVel.resolveUrl("sec/risk-gateway/common/risk_god_init_config_sdk_encrypt?apiVersion=1.0.0");
        }
        return JalnoVel.resolveUrl("sec/risk-gateway/common/risk_god_init_config_sdk?apiVersion=1.0.0");
    }

    @Override
    public GuideParam getRawResponse() {
        // Builds the config request from the SDK params, with the data part serialized to a JSON
        // string.
        GuideParam guideParam = new GuideParam();
        guideParam.bizCode = sdkParam.bizCode;
        guideParam.oneId = sdkParam.oneId;
        guideParam.token = sdkParam.token;
        GuideParam.DataJson dataJson;
        // A request whose card array contains EID_S1 uses the Eid-specific data subtype.
        if (sdkParam.cardArray.contains("EID_S1")) {
            dataJson = new EidGuideParamDataJson();
        } else {
            dataJson = new GuideParam.DataJson();
        }
        // The card array is copied into a new list, so later changes to either list do not reach
        // the other.
        dataJson.cardArray = new LinkedList<>(sdkParam.cardArray);
        dataJson.language = sdkParam.locale;
        guideParam.dataJson = JsonUtils.toJson(dataJson, true);
        return guideParam;
    }

    @Override
    public GuideResponseResult toGuideResult(GuideResponseResult response) {
        return filterCards(response);
    }

    @Override
    public Class<GuideResponseResult> getResultClass() {
        return GuideResponseResult.class;
    }

    public int getCurrentStep() {
        // Returns the controller's error code, creating the controller if needed.
        return getController().getErrorCode();
    }

    /**
     * Created lazily and bound to docView when present, otherwise to faceView, which may also be
     * null. createOverlay clears it, so the first call after a new overlay binds the new page.
     */
    public NortaNixFlow getController() {
        if (controller == null) {
            controller = new NortaNixFlow(this);
            GuideView guideView = docView == null ? faceView : docView;
            controller.setGuideView(guideView);
        }
        return controller;
    }

    /**
     * Compresses the whole bitmap to JPEG in memory and converts the byte count to megabytes; for
     * example, 2,621,440 bytes / 1,048,576 = 2.5. A null or recycled bitmap counts as 0.
     */
    public float estimateJpegSizeMb(Bitmap bitmap, int quality) {
        if (bitmap == null || bitmap.isRecycled()) return 0f;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray().length / (1024f * 1024f);
    }

    public void postData(DetectService service, Map<String, Object> params, Map<String, Object> headers, boolean needSync, RpcService.ResponseCallback<String> callback) {
        // needSync picks the blocking upload over the callback-driven one; both get the same
        // params, headers and callback.
        if (needSync) {
            service.uploadSync(params, headers, callback);
        } else {
            service.uploadAsync(params, headers, callback);
        }
    }

    @Override
    public void onFileUploaded(int cardIndex, File file) {
        // The controller packs the file for cardIndex with this flow's sessionId. On success, the
        // returned map is posted to the low-quality upload address from getUploadToken with empty
        // headers.
        getController().uploadLowQualityZip(cardIndex, file, new UploadCallbacks() {
            @Override
            public void onUploadSuccess(Map<String, Object> map) {
                DetectService service = new HttpClientFactory(JalnoVel.getAppContext()).create(DetectService.class, getUploadToken());
                boolean synchronous = useSyncUpload();
                System.currentTimeMillis();
                postData(service, map, new HashMap<String, Object>(), synchronous, new RpcService.ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(IOException e) {
                    }
                });

            }

            @Override
            public void onUploadError(ResultCode resultCode) {

            }
        }, sessionId);
    }

    @Override
    public void trackUploadEnd(BuryPoint point, UploadRecord record) {
        // For typesetting-one and album cards, upload tracking adds the mode (1 album, 0 camera)
        // and, in album mode only, the controller's album image size. Other cards use the parent's
        // tracking.
        e.g.v0.a.detectdialog.GuideView uploadView = getUploadView();
        if (uploadView != null) {
            GuideResponseResult.Card card = uploadView.getCurrentCard();
            if (card != null && (CardTypeChecks.isTypesettingOne(card) || CardTypeChecks.isAlbumUploadTypeset(card))) {
                point.reportUploadTrackImage(record.code, record.message, record.type, record.startTime, record.endTime,
                        activityResumed ? 1 : 0, activityResumed ? getController().getAlbumImgSize() : 0.0);
                return;
            }
        }
        super.trackUploadEnd(point, record);
    }

    @Override
    public void handleResult(int state, String response, JSONObject result) {
        // The controller sees the result first; the parent runs only when the controller returns
        // false.
        boolean handled = getController().handleErrorCode(state, response, result);
        if (!handled) {
            super.handleResult(state, response, result);
        }
    }

    @Override
    public void onStepStart(int nextCard) {
        // When a card step begins, the latest camera frame is uploaded as a low-quality JPEG, and
        // the result is posted by the same route as onFileUploaded.
        getController().uploadLowQualityJpeg(nextCard, stepHelper.getLatestFrame(), new UploadCallbacks() {
            @Override
            public void onUploadSuccess(Map<String, Object> map) {
                DetectService service = new HttpClientFactory(JalnoVel.getAppContext()).create(DetectService.class, getUploadToken());
                boolean synchronous = useSyncUpload();
                System.currentTimeMillis();
                postData(service, map, new HashMap<String, Object>(), synchronous, new RpcService.ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(IOException e) {

                    }
                });
            }

            @Override
            public void onUploadError(ResultCode resultCode) {

            }
        }, sessionId);
    }

    @Override
    public void goNextCard(JSONObject response) {
        // Card completion goes to the controller first, and the parent advances only if the
        // controller returns false.
        boolean handled = getController().onCardCompleted(response);
        if (!handled) {
            super.goNextCard(response);
        }
    }

    @Override
    public void dispatchResult(ResultCode resultCode, JSONObject returnParams) {
        // While the face overlay shows a result, the code is tracked and the camera restarted
        // instead of handing the result to the parent. The picked image is recycled first so the
        // next attempt starts without it.
        if (faceView != null && faceView.isShowingResult()) {
            if (pickedBitmap != null) {
                if (!pickedBitmap.isRecycled()) pickedBitmap.recycle();
                pickedBitmap = null;
            }
            getUploadView().getTracker().reportAllErrorWithMode(resultCode.code, activityResumed ? 1 : 0);
            getUploadView().getTracker().reportSdkExitWithCode(resultCode.code, getController().getErrorCode());
            getUploadView().startCamera();
            JalnoVel.trackResult(resultCode, returnParams);
        } else {
            super.dispatchResult(resultCode, returnParams);
        }
    }

    public NortaNixCapture getStepHelperInstance() {
        return stepHelper;
    }

    @Override
    public void startUpload(int cardIndex) {
        // Before uploading, the result bitmap is compressed at the picked quality. If it exceeds
        // the card's limit, for example 6.2 MB against 5.0, a warning with a retry action is shown
        // and nothing is uploaded.
        Bitmap bitmap = getStepHelperInstance().getResultBitmap();
        if (bitmap != null) {
            float estimateSize = estimateJpegSizeMb(bitmap, getImageQuality());
            if (estimateSize > getGuideResult().cards.get(cardIndex).albumUploadImgSize) {
                getUploadView().getRecorder().setReselect(activityResumed).showWarningDialog(ResultCode.sizeExceeded.code, getPicSizeErrorMsg(getGuideResult().cards.get(cardIndex).albumUploadImgSize), new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        getUploadView().retry();
                    }
                });
                return;
            }
        }
        // The controller may take over here; when it returns true, the parent upload does not
        // start.
        if (getController().resetState(cardIndex)) return;
        super.startUpload(cardIndex);
    }

    @Override
    public void requestUpload(int cardIndex, UploadCallbacks callback) {
        getController().uploadSuspectImages(cardIndex, callback);
    }

    public int getRetryStringId() {
        // Shows the reselect text after an album pick and the recapture text otherwise.
        return pickedUri == null ? R.string.safety_jalnovel_recapture : R.string.safety_jalnovel_reselect;
    }

    @Override
    public UploadPresenter createPresenter() {
        // Also stores the presenter as stepHelper, which later steps read.
        return stepHelper = new NortaNixCapture(this);
    }

    @Override
    public String getTitle() {
        return JalnoVel.resolveCustomUrl("sec/risk-gateway/common/risk_god_burypoint_digital_oneid?apiVersion=1.0.0&postKey=data");
    }

    @Override
    public String getCardName(int cardIndex) {
        GuideResponseResult.Card keyCard = guideResult.cards.get(cardIndex);
        // Typesetting-one cards show a fixed localized string instead of the parent's card name.
        if (CardTypeChecks.isTypesettingOne(keyCard)) {
            return JalnoVel.getLocalizedString(R.string.safety_jalnovel_ocr_camera_permission_instruction);
        }
        return super.getCardName(cardIndex);
    }

    public int getImageQuality() {
        return imageQuality;
    }

    /** The album limits of the card on screen, for compressing a picked picture. */
    public BitmapCompressor.CompressParam getCompressParam() {
        // Reads the current card's limits after filterCards has clamped them, so a Dz card never
        // passes values above 5000 or 5.
        GuideResponseResult.Card card = getUploadView().getCurrentCard();
        return new BitmapCompressor.CompressParam(card.albumUploadImgLength, card.albumUploadImgSize);
    }

    @Override
    public String getUploadToken() {
        return JalnoVel.resolveUrl("sec/risk-gateway/common/risk_god_upload_low_quality_file_sdk?apiVersion=1.0.0");
    }

    @Override
    public JSONObject getResultPayload(JSONObject response) {
        // Decrypts with the controller's session key, unlike getResultObject, which uses
        // encryptKey. A missing result, a controller not yet created, bad ciphertext or invalid
        // JSON all return null.
        if (ApolloHolder.isInterfaceEncrypt()) {
            try {
                JSONObject result = response.optJSONObject("result");
                String enRes = result.optString("enRes");
                String decrypt = CryptoUtil.decrypt(enRes, controller.getSessionKey());
                return new JSONObject(decrypt);
            } catch (Throwable e) {
                return null;
            }
        }
        return super.getResultPayload(response);
    }

    @Override
    public String getModelName() {
        if (ApolloHolder.isInterfaceEncrypt()) {
            return JalnoVel.resolveUrl("sec/risk-gateway/common/risk_god_upload_sdk_encrypt?apiVersion=1.0.0");
        }
        return JalnoVel.resolveUrl("sec/risk-gateway/common/risk_god_upload_sdk?apiVersion=1.0.0");
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    public Bitmap getPickedBitmapOrNull() {
        return pickedBitmap == null ? null : pickedBitmap;
    }

    @Override
    public OverlayView createOverlay(FragmentActivity host, DetectParam param, UploadPresenter presenter) {
        // Each new overlay starts from nothing: both pages and the controller are dropped so
        // getController rebinds to the page created below.
        if (faceView != null) faceView = null;
        if (docView != null) docView = null;
        if (controller != null) controller = null;

        // algoType-20 cards get a retry page wired to the callback that splices in backups.
        if (CardTypeChecks.isAlgoType20(param.card)) {
            RetryGuideView guideView = new RetryGuideView(host, param, presenter);
            guideView.setFailRetryTimes(param.card.failRetryTimes); // 获取重试次数
            guideView.setRetryCallback(createRetryCallback(param.cardIndex));
            return guideView;
        }

        if (CardTypeChecks.isTypesettingOne(param.card)) {
            faceView = new GuidePage(this, host, param, presenter) {
                @Override
                public boolean isActivityResumed() {
                    return JalnoVelGuideFlow.this.activityResumed;
                }

                @Override
                public void onPageStart() {
                    // In album mode, starting the page waits until an image has been picked;
                    // camera mode starts right away.
                    if (isActivityResumed() && getPickedBitmapOrNull() == null) return;
                    super.onPageStart();
                }

                @Override
                public void bindView(RouteBundleUtils data) {
                    super.bindView(data);
                    // In album mode the view shows the picked image after binding, which may be
                    // null if nothing has been picked yet.
                    if (isActivityResumed()) {
                        setPreviewBitmap(getPickedBitmapOrNull());
                    }
                }
            };
            return faceView;
        }
        if (CardTypeChecks.isAlbumUploadTypeset(param.card)) {
            docView = new SoundUploadPage(host, param, presenter, this) {
                @Override
                public boolean isActivityResumed() {
                    return JalnoVelGuideFlow.this.activityResumed;
                }

                @Override
                public void onPageStart() {
                    if (isActivityResumed() && getPickedBitmapOrNull() == null) return;
                    super.onPageStart();
                }

                @Override
                public void bindView(RouteBundleUtils data) {
                    super.bindView(data);
                    if (isActivityResumed()) {
                        setPreviewBitmap(getPickedBitmapOrNull());
                    }
                }
            };
            return docView;
        }
        return super.createOverlay(host, param, presenter);
    }

    @Override
    public ResultPage createResultPage(FragmentActivity host, final DetectParam param) {
        // Each result page starts in camera mode with no picked uri; only the album branch
        // switches to album mode.
        pickedUri = null;
        activityResumed = false;

        GuideResponseResult.Card detectCard = guideResult.cards.get(param.cardIndex);
        // Branch order matters: algoType 20 first, then album typesetting, then algoType 10 and
        // 11, then the fallback sound guide with its algoType-12 guide start.
        if (CardTypeChecks.isAlgoType20(detectCard)) {
            EidGuideController eidGuideController = new EidGuideController(host, param);
            eidGuideController.setScene(guideResult.cards.get(param.cardIndex).failRetryTimes);
            eidGuideController.setListener(createRetryCallback(param.cardIndex));
            return eidGuideController;
        }
        if (CardTypeChecks.isAlbumUploadTypeset(guideResult.cards.get(param.cardIndex))) {
            // Album cards are in album mode from the start, without a pickAlbum call.
            activityResumed = true;
            return new ElectronicSoundPage(host, param) {

                @Override
                public void attachView(GuideViewContract contract) {
                    super.attachView(contract);
                    if (pickedBitmap != null) {
                        if (!pickedBitmap.isRecycled()) pickedBitmap.recycle();
                        pickedBitmap = null;
                    }
                }

                @Override
                public void onResume() {
                    super.onResume();
                    if (docView != null) {
                        // Album pages restart the doc overlay's camera rather than the face
                        // overlay's.
                        docView.startCamera();
                    }
                }

                @Override
                public void onImageReady(Uri uri, Bitmap bitmap, int quality) {
                    super.onImageReady(uri, bitmap, quality);
                    pickedUri = uri;
                    pickedBitmap = bitmap;
                    imageQuality = quality;
                    if (docView != null) {
                        docView.setPreviewBitmap(pickedBitmap);
                    }
                }
            };
        } else if (10 == guideResult.cards.get(param.cardIndex).algoType) {
            // Behaves like createSoundGuide apart from its voice file and the absence of a guide
            // start after an image arrives.
            return new GuidePresenter(host, param) {
                @Override
                public void attachView(GuideViewContract contract) {
                    super.attachView(contract);
                    if (pickedBitmap != null) {
                        if (!pickedBitmap.isRecycled()) pickedBitmap.recycle();
                        pickedBitmap = null;
                    }
                }


                @Override
                public void pickAlbum(Activity activity) {
                    activityResumed = true;
                    super.pickAlbum(activity);
                }

                @Override
                public void onCapture() {
                    activityResumed = false;
                    super.onCapture();
                }

                @Override
                public void onResume() {
                    super.onResume();
                    if (faceView != null) {
                        faceView.startCamera();
                    }
                }

                @Override
                public void onImageReady(Uri uri, Bitmap bitmap, int quality) {
                    super.onImageReady(uri, bitmap, quality);
                    pickedUri = uri;
                    pickedBitmap = bitmap;
                    imageQuality = quality;
                    if (faceView != null) {
                        faceView.setPreviewBitmap(pickedBitmap);
                    }
                }

                @Override
                public String getVoiceTag() {
                    return "safe_god_sound_cyzg_guide.mp3";
                }
            };
        } else if (11 == guideResult.cards.get(param.cardIndex).algoType) {
            // Differs from the algoType-10 page only in its voice file.
            return new GuidePresenter(host, param) {
                @Override
                public void attachView(GuideViewContract contract) {
                    super.attachView(contract);
                    if (pickedBitmap != null) {
                        if (!pickedBitmap.isRecycled()) pickedBitmap.recycle();
                        pickedBitmap = null;
                    }
                }


                @Override
                public void pickAlbum(Activity activity) {
                    activityResumed = true;
                    super.pickAlbum(activity);
                }

                @Override
                public void onCapture() {
                    activityResumed = false;
                    super.onCapture();
                }

                @Override
                public void onResume() {
                    super.onResume();
                    if (faceView != null) {
                        faceView.startCamera();
                    }
                }

                @Override
                public void onImageReady(Uri uri, Bitmap bitmap, int quality) {
                    super.onImageReady(uri, bitmap, quality);
                    pickedUri = uri;
                    pickedBitmap = bitmap;
                    imageQuality = quality;
                    if (faceView != null) {
                        faceView.setPreviewBitmap(pickedBitmap);
                    }
                }

                @Override
                public String getVoiceTag() {
                    return "safe_god_sound_jdk_guide.mp3";
                }
            };
        }

        return createSoundGuide(host, param);
    }


    @Override
    public TipView createTipView(int cardIndex) {
        GuideResponseResult.Card detectCard = guideResult.cards.get(cardIndex);
        // algoType-20 cards get the Eid tip. Vertical cards get the vertical tip only when the
        // algorithm model is switched off.
        if (CardTypeChecks.isAlgoType20(detectCard)) {
            return new EidIdCardGuidePage();
        }
        if (guideResult.cards.get(cardIndex).isVertical() && !guideResult.cards.get(cardIndex).algoModelSwitch) {
            return new SoundUploadView();
        }
        return super.createTipView(cardIndex);
    }

    @Override
    public JSONObject getResultObject(JSONObject response) {
        // Decrypts with the key from the latest toParamMap call; any failure returns null.
        if (ApolloHolder.isInterfaceEncrypt()) {
            try {
                JSONObject result = response.optJSONObject("result");
                String enRes = result.optString("enRes");
                String decrypt = CryptoUtil.decrypt(enRes, encryptKey);
                return new JSONObject(decrypt);
            } catch (Throwable e) {
                return null;
            }
        }
        return super.getResultObject(response);
    }

    @Override
    public HintView createHintView(int cardIndex) {
        GuideResponseResult.Card detectCard = guideResult.cards.get(cardIndex);
        // Same choice as createTipView: the Eid permission view for algoType 20, and the vertical
        // hint for vertical cards with the model switched off.
        if (CardTypeChecks.isAlgoType20(detectCard)) {
            return new EidPermissionView();
        }
        if (guideResult.cards.get(cardIndex).isVertical() && !guideResult.cards.get(cardIndex).algoModelSwitch) {
            return new VerticalGuideView();
        }
        return super.createHintView(cardIndex);
    }

    @Override
    public int resolveErrorAction(int code, String payment, JSONObject result) {
        // The action depends only on the code, as classified by the controller.
        return getController().classifyErrorCode(code);
    }

}

/*
 * Runs one verification session: it checks the caller's parameters, shows a loading indicator and
 * builds a DetectProcess whose overrides send each step back into this class. In stopInternal an
 * ActionCallback goes to the delegate. Its onResult ends the flow, and its onDone calls
 * startInternal, which uploads the delegate's data. The upload callback parses the response into a
 * GuideResponseResult and stores it in guideResponse before session step 0 starts. The per-card
 * hooks then read guideResponse to choose between the guide page, a preview and the detect screen,
 * and upload and state failures go through reportResult.
 */
package e.g.v0.a.detectdialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.jalnovel.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.detect.DetectActivity;
import com.didi.safety.jalnovel.business.guide.GuideActivity;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.omega.sdk.Omega;

import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.ComponentChecker;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import jalnovel.ResultCode;
import app.safety.onesdk.core.guide.GuideCallback;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.detectdialog.net.DetectService;
import jalnovel.core.DetectProcess;
import jalnovel.core.JalnoVel;
import app.view.util.ColorUtils2;
import app.view.util.NfcAvailability;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有步骤的调用流程，都放在这里
 */
public class JalnoVelFlow<T,S extends BaseInnerResult> {

    /**
     * Used to build the DetectProcess and the HTTP client, for the NFC check, and as the launch
     * context when onAlgoReady opens the guide or detect screen.
     */
    public Context context;
    public JalnoVelParam param;
    /**
     * Null until the upload callback parses a usable response. Most per-card hooks treat null, or
     * a card list no longer than the index, as "no card here".
     */
    public GuideResponseResult guideResponse;
    /**
     * Supplies the upload URL, request data, response conversion and presenter, and makes several
     * screen decisions. startFlow also registers it as the JalnoVel listener.
     */
    public UploadBusiness<T,S> delegate;

    /**
     * Only stores references; nothing starts until startFlow is called.
     */
    public JalnoVelFlow(Context context, JalnoVelParam param, UploadBusiness<T,S> delegate) {
        this.context = context;
        this.param = param;
        this.delegate = delegate;
    }

    /**
     * The checks run in order, and each failure notifies InvalidParam with null data and returns
     * false. The rules are: param and bizType must be set; bizCode may be negative only for the
     * mask type; oneId is always required; token is required unless the type is global biometric;
     * OCR needs a non-empty cardArray. For example, an OCR request with oneId and token but an
     * empty cardArray fails at the last check.
     */
    private boolean isParamValid(JalnoVelParam param) {
        if (param == null || param.bizType ==null) {
            JalnoVel.notifyResult(ResultCode.InvalidParam, null);
            return false;
        }
        if (param.bizCode < 0 && BIZ_TYPE.TYPE_MASK != param.bizType) {
            JalnoVel.notifyResult(ResultCode.InvalidParam, null);
            return false;
        }
        if (TextUtils.isEmpty(param.oneId)
                || (TextUtils.isEmpty(param.token) && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC != param.bizType)) {
            JalnoVel.notifyResult(ResultCode.InvalidParam, null);
            return false;
        }
        if (BIZ_TYPE.TYPE_OCR == param.bizType && (param.cardArray == null || param.cardArray.isEmpty())) {
            JalnoVel.notifyResult(ResultCode.InvalidParam, null);
            return false;
        }
        return true;
    }

    public void startFlow() {

        // Set before validation, so the delegate is already registered when isParamValid notifies
        // a failure.
        JalnoVel.setListener(delegate);
        if (!isParamValid(param)) {
            return;
        }

        // Built on the application context. It is dismissed through dismiss() on the upload success and
        // failure paths and in the stopInternal result callback.
        DiSafetyLoading diSafetyLoading = new DiSafetyLoading(JalnoVel.getAppContext());
        diSafetyLoading.setText(JalnoVel.getLocalizedString(R.string.safety_jalnovel_toast_in_loading));
        diSafetyLoading.setIcon(R.drawable.safety_jalnovel_loading);
        diSafetyLoading.show();
        DetectProcess.DetectConfig config = new DetectProcess.DetectConfig();

        // The anonymous subclass turns each DetectProcess hook into a call on this flow. It
        // captures diSafetyLoading so that stopInternal and the upload callbacks can dismiss it.
        DetectProcess  detectProcess = new DetectProcess(context,config) {
            @Override
            public String getInstructionText(int cardIndex) {
                // Priority order: the caller's cameraPermissionInstructions, then the delegate's
                // name for the card, then the base text.
                if (!TextUtils.isEmpty(param.cameraPermissionInstructions)) {
                    return param.cameraPermissionInstructions;
                }
                String cardName = delegate.getCardName(cardIndex);
                if (!TextUtils.isEmpty(cardName)) {
                    return cardName;
                }

                return  super.getInstructionText(cardIndex);
            }

            @Override
            public int getPendingMode(int cardIndex) {
                // Falls back to the base mode when the guide has no card at this index or the
                // delegate has no presenter.
                if (guideResponse!= null && guideResponse.cards!= null && guideResponse.cards.size() > cardIndex) {
                    if (delegate != null  && delegate.getPresenter() !=null) {
                        GuideResponseResult.Card card = guideResponse.cards.get(cardIndex);
                        return  delegate.getPresenter().getCardMode(card);
                    }
                }
                return  super.getPendingMode(cardIndex);
            }

            @Override
            public int getDefaultColor(int cardIndex) {
                if (guideResponse!= null && guideResponse.cards!= null && guideResponse.cards.size() > cardIndex) {
                    if (null != delegate) {
                        GuideResponseResult.ViewColor viewColor = delegate.guideResult.cards.get(cardIndex).viewColor;
                        // The fixed fallback colour is used when there is no guide card, no
                        // viewColor, and as the default handed to ColorUtils2.getColor.
                        return viewColor == null ? 0xFFFF7E33 : ColorUtils2.getColor(viewColor.themeColor, 0xFFFF7E33);
                    }
                }

                return  0xFFFF7E33;
            }

            @Override
            public boolean shouldSkipPermission(int cardIndex) {
                // Only face, OCR, car-face and audio businesses can skip. For them, a card with
                // guidePageSwitch set returns the caller's cameraPermissionBackloaded flag.
                if (!isSupportedBiz(param))
                    return  false;

                if (guideResponse!= null && guideResponse.cards.get(cardIndex).guidePageSwitch) {
                    return  param.cameraPermissionBackloaded;
                }
                return false;
            }

            @Override
            public boolean needsCameraPermission(int cardIndex) {
                if (null != delegate) {
                    return  delegate.isCardSkipped(cardIndex);
                }
                return super.needsCameraPermission(cardIndex);
            }

            @Override
            public boolean needsDetect(int cardIndex) {
                if (guideResponse!= null && guideResponse.cards!= null
                        && guideResponse.cards.size() > cardIndex) {

                    // EID_S1 and GLOBAL_BIOMETRIC cards (names compared ignoring case) never run
                    // detection. A missing guide or an out-of-range index also gives false rather
                    // than the base answer.
                    if ("EID_S1".equalsIgnoreCase(guideResponse.cards.get(cardIndex).cardName)) {
                        return false;
                    } else if ("GLOBAL_BIOMETRIC".equalsIgnoreCase(guideResponse.cards.get(cardIndex).cardName)) {
                        return false;
                    } else {
                        return  super.needsDetect(cardIndex);
                    }
                }
                return false;
            }

            @Override
            public boolean needsAlgoInit(int cardIndex) {
                if (guideResponse!= null && guideResponse.cards!= null && guideResponse.cards.size() > cardIndex) {

                    // Unlike needsDetect, only EID_S1 skips algorithm init here. GLOBAL_BIOMETRIC
                    // still takes the base answer.
                    if ("EID_S1".equalsIgnoreCase(guideResponse.cards.get(cardIndex).cardName)) {
                        return false;
                    } else {
                        return  super.needsAlgoInit(cardIndex);
                    }
                }
                return false;
            }

            @Override
            public void onStateChange(int cardIndex, int state, String message) {

                // Maps permission states to report codes: 0 reports 0, 1 reports PermissionDenied,
                // 2 reports PermissionDeniedTip, and 3 reports -1 with the message. Any other
                // state reports nothing.
                if (state == 0) {
                    createBuryPoint(cardIndex).reportCameraPermission(0, null);
                } else if (1 == state) {
                    createBuryPoint(cardIndex).reportCameraPermission(ResultCode.PermissionDenied.code, null);
                } else if (2 == state) {
                    createBuryPoint(cardIndex).reportCameraPermission(ResultCode.PermissionDeniedTip.code, null);
                } else if (3 == state) {
                    createBuryPoint(cardIndex).reportCameraPermission(-1, message);
                }
            }

            @Override
            public void onDetectResult(ResultCode result, JSONObject data) {
                reportResult(result, data);
            }

            @Override
            public void onInitResult(boolean isSuccess, int cardCode, int algoMode, String message) {
                // The base handling runs first. Success then logs only the card code, while
                // failure also logs the algorithm mode and message.
                super.onInitResult(isSuccess, cardCode, algoMode, message);
                if (isSuccess) {
                    JalnoVelFlow.this.getBuryPoint().reportModelInit(cardCode);
                } else {
                    JalnoVelFlow.this.getBuryPoint().reportModelInitWithAlgo(cardCode, algoMode, message);
                }
            }

            @Override
            public void onPrepare(int cardIndex) {
                delegate.clearPresenter();
            }

            @Override
            public void startInternal() {
                // Posts the delegate's raw response, converted to a parameter map, to the
                // delegate's upload URL. The start time is taken here, and the callback uses it
                // for durations; both call forms get the same kind of callback.
                DetectService service = new HttpClientFactory(context).create(DetectService.class,
                        delegate.getUploadUrl());
                T raw = delegate.getRawResponse();
                Map<String,Object> data = delegate.toParamMap(raw);
                if (delegate.isRetryable()) {
                    service.uploadWithRetry(data, null,
                            createRequestCallback(diSafetyLoading,System.currentTimeMillis()));
                } else {
                    service.upload(data, null,
                            createRequestCallback(diSafetyLoading,System.currentTimeMillis()));
                }
            }

            @Override
            public BuryPoint createBuryPoint(int cardIndex) {
                return JalnoVelFlow.this.createBuryPoint(cardIndex);
            }

            @Override
            public void startWithActivity(int cardIndex, FragmentActivity activity, boolean skipFinish) {
                if (guideResponse!= null && guideResponse.cards!= null && guideResponse.cards.size() > cardIndex) {
                    // Global face with alivePlan 6 shows the delegate's preview first and launches
                    // detection in mode 1 from its callback. The current activity is finished
                    // right away, not after the preview.
                    if (JalnoVel.getConfig().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE &&
                            guideResponse.cards.get(cardIndex).alivePlan == 6) {
                        delegate.onPreview(new GuideCallback() {
                            @Override
                            public void onCallback(int code, String message) {
                                startDetectActivity(activity, cardIndex, 1, skipFinish);
                            }
                        });
                        if (activity != null)
                            activity.finish();
                    } else {
                        // For global face, nothing is launched here when ComponentChecker reports
                        // the DetectActivity component.
                        if (param.bizType == BIZ_TYPE.TYPE_GLOBAL_FACE
                                && ComponentChecker.getInstance().hasComponent("com.didi.safety.onesdk.business.detect.DetectActivity")) {
                            return;
                        }
                        startDetectActivity(activity, cardIndex, 1 , skipFinish);
                    }
                } else {
                    // No card at this index: the activity is finished and the flow ends with
                    // StateError.
                    if (activity != null)
                        activity.finish();
                    reportEmptyResult(ResultCode.StateError);
                }
            }

            @Override
            public void onAlgoReady(int cardIndex) {
                // Check EID_S1 NFC availability
                if (guideResponse!= null && guideResponse.cards!= null && guideResponse.cards.size() > cardIndex) {
                    GuideResponseResult.Card card = guideResponse.cards.get(cardIndex);
                    // An EID_S1 card on a device without an NFC adapter stops with NfcUnavailable
                    // only when it lists no backup cards. With backups it goes on to the guide
                    // like any other card.
                    if ("EID_S1".equalsIgnoreCase(card.cardName)
                            && !NfcAvailability.hasNfcAdapter(context)) {
                        if (card.backupCard == null || card.backupCard.isEmpty()) {
                            reportEmptyResult(ResultCode.NfcUnavailable);
                            return;
                        }
                    }
                    startGuideActivity(context, guideResponse, cardIndex, needsDetect(cardIndex));
                } else {
                    reportEmptyResult(ResultCode.StateError);
                }
            }

            @Override
            public void stopInternal() {

                JalnoVel.setLogEnabled(false);
                JalnoVelFlow.this.getBuryPoint().reportSdkEnter(ResultCode.PermissionDenied.code);
                // The delegate picks the branch. onResult dismisses the loading view and ends the
                // flow with its result. onDone starts the upload instead, and the upload callbacks
                // dismiss the loading view.
                delegate.invokeCallback(new ActionCallback() {
                    @Override
                    public void onResult(ResultCode result, JSONObject data) {
                        if (diSafetyLoading != null) {
                            diSafetyLoading.dismiss();
                        }
                        onDetectResult(result, data);
                    }

                    @Override
                    public void onDone() {
                        startInternal();
                    }
                });
            }
        };
        // startFlow does nothing after this call; every later step happens inside the overridden
        // hooks above.
        detectProcess.stop();

    }

    /**
     * Uses index 0. Because createBuryPoint never reads its index, this gives the same log
     * parameters as any other index.
     */
    public BuryPoint getBuryPoint() {
        return createBuryPoint(0);
    }

    /**
     * Each call builds a new BuryPoint from the current param. cardIndex does not enter the log
     * parameters, and a null param leaves LogParams at its defaults.
     */
    public BuryPoint createBuryPoint(int cardIndex) {
        BuryPoint.LogParams params = new BuryPoint.LogParams();
        if (param != null) {
            params.traceId = param.oneId;
            params.sdkVersion = param.token;
            params.platformCode = param.bizCode;
            params.tags = param.cardArray;
        }
        return new BuryPoint(params);
    }

    /**
     * Each upload gets its own callback. startTime is when the request was issued and feeds
     * take_time and every UploadRecord's start and end.
     */
    private RpcService.ResponseCallback<String> createRequestCallback(DiSafetyLoading diSafetyLoading, long startTime) {
        return new RpcService.ResponseCallback<String>() {
            // Makes onSuccess act only on its first delivery. onFailure does not check this flag.
            boolean finished = false;
            @Override
            public void onSuccess(String body) {
                if (finished) {
                    return;
                }
                finished = true;
                if (diSafetyLoading != null) {
                    diSafetyLoading.dismiss();
                }
                int code;
                JSONObject dataJsonObject;
                JSONObject result;
                S response = null;
                try {
                    // A body without a "data" object is logged and reported as NetErrorStage. A
                    // body that is not JSON throws and is handled in the catch below.
                    dataJsonObject = new JSONObject(body).optJSONObject("data");
                    if (dataJsonObject == null) {
                        delegate.trackUploadStart(getBuryPoint(), new UploadRecord()
                                .code(ResultCode.NetErrorStage.code)
                                .startTime(startTime)
                                .endTime(System.currentTimeMillis()));
                        reportEmptyResult(ResultCode.NetErrorStage);
                        return;
                    }

                    code =  dataJsonObject.optInt("code");
                    Map<String, Object> uploadParam = new HashMap<>();
                    // take_time is whole seconds by long division, so 2,500 ms gives 2. For OCR
                    // with cardArray ["A","B"], two events are tracked with ocr_type overwritten
                    // each time, and an empty cardArray tracks none.
                    uploadParam.put("take_time",(System.currentTimeMillis() - startTime)/1000);
                    uploadParam.put("code", code);
                    if (null != param && param.bizType == BIZ_TYPE.TYPE_OCR && param.cardArray != null) {
                        List<String> cardArray = param.cardArray;
                        for (int i = 0; i < cardArray.size(); i++) {
                            uploadParam.put("ocr_type",cardArray.get(i));
                            Omega.trackEvent("pub_sstg_jalnovel_init_st", JalnoVel.buildCommonParams(uploadParam));
                        }
                    } else {
                        Omega.trackEvent("pub_sstg_jalnovel_init_st", JalnoVel.buildCommonParams(uploadParam));
                    }
                    // The delegate may take over at any code. If it returns true, this callback
                    // stops without reporting or tracking the upload.
                    if (delegate.shouldInterceptError(code, dataJsonObject, startTime, System.currentTimeMillis())) {
                        return;
                    }

                    // Any code other than 100000 ends the flow with the server's code and message.
                    // For global face, 100006 and 100008 also carry on.
                    if (isFinishingCode(code)) {
                        delegate.trackUploadStart(getBuryPoint(), new UploadRecord()
                                .code(code)
                                .startTime(startTime)
                                .endTime(System.currentTimeMillis()));
                        String errorMessage = dataJsonObject.optString("message");
                        ResultCode resultCode = new ResultCode(code, errorMessage);
                        reportEmptyResult(resultCode);
                        return;
                    }

                    // The delegate picks the result JSON, which is turned back into a string and
                    // parsed into the delegate's result class. A null result leaves response null,
                    // which later ends as NetErrorStage.
                    result = delegate.getResultObject(dataJsonObject);
                    String paramStr = result!= null ? result.toString(): null;
                    if (paramStr != null) {
                        response = JsonUtils.fromJson(paramStr, delegate.getResultClass());
                    }
                } catch (Throwable e) {

                    ResultCode resultCode = null;
                    // JSON parse failures count as a stage error. Any other throwable, including
                    // one from a delegate hook, counts as UnexpectedError.
                    if (e instanceof JSONException) {
                        resultCode = ResultCode.NetErrorStage;
                    } else {
                        resultCode = ResultCode.UnexpectedError;
                    }

                    delegate.trackUploadStart(getBuryPoint(), new UploadRecord()
                            .code(resultCode.code)
                            .message(String.valueOf(e))
                            .startTime(startTime)
                            .endTime(System.currentTimeMillis()));

                    reportEmptyResult(resultCode);
                    return;
                }

                try {
                    // guideResponse is assigned here, and the later per-card hooks read this
                    // value. The upload record is logged before the null and session checks, so
                    // each of those outcomes is tracked.
                    guideResponse = response!= null ? delegate.toGuideResult(response): null;
                    delegate.trackUploadStart(getBuryPoint(), new UploadRecord()
                            .code(code)
                            .data(result)
                            .cards(guideResponse!= null ? guideResponse.cards: null)
                            .startTime(startTime)
                            .endTime(System.currentTimeMillis()));

                    if (guideResponse== null) {
                        reportEmptyResult(ResultCode.NetErrorStage);
                        return;
                    }

                    delegate.setGuideResult(guideResponse);
                    // With no session there is nowhere to start step 0, so the flow ends with
                    // StateError.
                    if (JalnoVel.getSession() == null) {
                        reportEmptyResult(ResultCode.StateError);
                        return;
                    }
                    // The guide result is already stored when the delegate gets this second chance
                    // to take over.
                    if (delegate.shouldInterceptResult(code, dataJsonObject, startTime, System.currentTimeMillis())) {
                        return;
                    }

                    JalnoVel.getSession().startStep(0);

                } catch (Throwable e) {
                    reportEmptyResult(ResultCode.UnexpectedError);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Transport failure: the loading view is dismissed, the exception text is logged
                // and the flow ends with NetworkFailure.
                if (diSafetyLoading != null) {
                    diSafetyLoading.dismiss();
                }
                delegate.trackUploadStart(getBuryPoint(), new UploadRecord()
                        .code(ResultCode.NetworkFailure.code)
                        .message(String.valueOf(e))
                        .startTime(startTime)
                        .endTime(System.currentTimeMillis()));

                reportEmptyResult(ResultCode.NetworkFailure);
            }
        };
    }

    /**
     * These are the businesses allowed to backload camera permission. shouldSkipPermission and
     * startGuideActivity both use this check.
     */
    private boolean isSupportedBiz(JalnoVelParam param) {
        if (BIZ_TYPE.TYPE_FACE == param.bizType
                || BIZ_TYPE.TYPE_OCR == param.bizType
                || BIZ_TYPE.TYPE_CAR_FACE == param.bizType
                || BIZ_TYPE.TYPE_AUDIO == param.bizType) {
            return true;
        }
        return false;
    }

    /**
     * Logs the code as both error and exit code, then hands the result and its data to
     * JalnoVel.trackResult.
     */
    private void reportResult(ResultCode resultCode, JSONObject data) {
        getBuryPoint().reportAllError(resultCode.code);
        getBuryPoint().reportSdkExitCode(resultCode.code);
        JalnoVel.trackResult(resultCode, data);
    }

    private void reportEmptyResult(ResultCode result) {
        reportResult(result, null);
    }

    /**
     * Same reporting as reportResult, with the backup card names packed by buildBackupCardJson as
     * the data.
     */
    private void reportBackupCards(ResultCode resultCode, List<String> backupCard) {
        getBuryPoint().reportAllError(resultCode.code);
        getBuryPoint().reportSdkExitCode(resultCode.code);
        JalnoVel.trackResult(resultCode, buildBackupCardJson(backupCard));
    }

    /**
     * Joins the names with commas, so ["A","B"] gives {"backupCard":"A,B"}. A null or empty list
     * gives an empty string.
     */
    public static JSONObject buildBackupCardJson(List<String> backupCard) {

        StringBuilder builder = new StringBuilder();
        if (backupCard != null && backupCard.size() > 0) {

            builder.append(backupCard.get(0));
            for (int i = 1; i < backupCard.size(); i++) {
                builder.append(',');
                builder.append(backupCard.get(i));
            }
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("backupCard", builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra;

    }

    private void startGuideActivity(Context context, GuideResponseResult response,
                                    int index, boolean needsDetect) {
        // The card is picked by index. onAlgoReady has already checked that the index is in range.
        GuideResponseResult.Card card = response.cards.get(index);
        if (card.guidePageSwitch) {
            // The guide page path. Because needsDetect is false for EID_S1 and GLOBAL_BIOMETRIC
            // cards, those cards never get the backloaded flag here, and neither do businesses
            // outside isSupportedBiz.
            DetectParam detectParam = buildDetectParam(index);

            /**
             * When needs detection but camera permission is backloaded, set corresponding flag.
             */
            detectParam.cameraPermissionBackloaded = needsDetect
                    && param.cameraPermissionBackloaded
                    && isSupportedBiz(param);

            detectParam.userGuide = response.userGuide;
            GuideActivity.start(context, detectParam);

        } else if (JalnoVel.getConfig().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE && card.alivePlan == 6) {

            // Global face with alivePlan 6 and no guide page: the preview runs first and its
            // callback launches detection in mode 2. The context is not finished.
            delegate.onPreview(new GuideCallback() {
                @Override
                public void onCallback(int code, String message) {
                    startDetectActivity(context, index, 2, false);
                }
            });
        } else {
            // All other cards go straight to detection in mode 2.
            startDetectActivity(context, index, 2,false);
        }

    }

    /**
     * Decides whether a server code ends the flow. 100000 carries on. For global face, 100006 and
     * 100008 also carry on. Any other code, such as 100006 for OCR, ends it.
     */
    private boolean isFinishingCode(int code) {
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == param.bizType) {
            if (code == 100006
                    || code == 100008)
                return false;
        }
        return code != 100000;
    }

    /**
     * Returns true once it has reported UseBackupCard. An EID_S1 card reports its own backup list,
     * but only when the device has no NFC adapter and the list is non-empty.
     */
    private boolean handleEidCard(Context context, int cardIndex) {

        GuideResponseResult.Card card = guideResponse.cards.get(cardIndex);
        if (card == null)
            return false;

        if ("EID_S1".equalsIgnoreCase(card.cardName)) {
            if (!NfcAvailability.hasNfcAdapter(context)) {
                if (card.backupCard != null && !card.backupCard.isEmpty()) {
                    reportBackupCards(ResultCode.UseBackupCard, card.backupCard);
                    return true;
                }
            }
        } else {
            // A non-EID card when the caller asked for EID_S1 reports every card name from
            // cardIndex on. For example, cards [A,B,C] at index 1 give "B,C".
            if (param.cardArray.contains("EID_S1")) {
                List<String> backupCardList = new LinkedList<>();
                for (int i = cardIndex; i < guideResponse.cards.size(); i++) {
                    backupCardList.add(guideResponse.cards.get(i).cardName);
                }
                reportBackupCards(ResultCode.UseBackupCard, backupCardList);
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the caller's identifiers and the guide card at cardIndex; cardArray is the same list
     * object, not a copy. guideResponse must be set and must hold a card at this index.
     */
    private DetectParam buildDetectParam(int cardIndex) {
        // Create params
        DetectParam detectParam = new DetectParam();
        detectParam.token = param.token;
        detectParam.bizCode = param.bizCode;
        detectParam.oneId = param.oneId;
        detectParam.cardArray = param.cardArray;
        detectParam.cardIndex = cardIndex;
        detectParam.card = guideResponse.cards.get(cardIndex);
        detectParam.lowQualityFileCollectSwitch = guideResponse.lowQualityFileCollectSwitch;
        detectParam.shieldingRecordScreen = delegate.isShieldingRecordScreen();
        detectParam.bizType = delegate.getBizType();
        return detectParam;
    }

    private void startDetectActivity(Context context, int cardIndex, int mode, boolean skipFinish) {
        // The deferred path is taken when skipFinish is false, the camera toggle is on and the
        // card is not EID_S1. The work goes through ThreadHelper with 1 when the presenter is high
        // priority and 0 otherwise, so a presenter must be present.
        if (!skipFinish && ApolloHolder.isCameraToggle()
                && !"EID_S1".equalsIgnoreCase(guideResponse.cards.get(cardIndex).cardName)) {
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {


                    // Mode 1 (from startWithActivity) finishes a FragmentActivity context before
                    // launching. Mode 2 (the guide path) never does.
                    if (mode == 1 && context != null && (context instanceof FragmentActivity)) {
                        ((FragmentActivity) context).finish();
                    }
                    DetectParam detectParam = buildDetectParam(cardIndex);
                    detectParam.mode = mode;
                    DetectActivity.launchDetect(context, detectParam);

                }
            }, delegate.getPresenter().isHighPriority() ? 1 : 0);
        } else {
            // The immediate path finishes the context only in mode 1 and only when skipFinish is
            // false.
            if (mode == 1 && context != null && (context instanceof FragmentActivity)  && !skipFinish) {
                ((FragmentActivity) context).finish();
            }
            DetectParam detectParam = buildDetectParam(cardIndex);
            detectParam.mode = mode;
            DetectActivity.launchDetect(context, detectParam);
        }

    }

    public interface Listener {
        void onFinish();
    }
}

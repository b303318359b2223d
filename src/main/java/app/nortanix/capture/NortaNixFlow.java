/*
 * Drives the upload and OCR stage of a multi-card capture flow and turns server error codes into
 * guide-view screens. It wraps a JalnoVelGuideFlow and reaches that flow's presenter, detect
 * dialog, SDK params and guide result through it. Many private helpers are exposed through static
 * xxxOf methods so the callback and Runnable classes in this package can use them. The upload
 * methods build parameter maps, encrypted with a fresh random key per upload, and hand them to
 * UploadCallbacks. onCardCompleted collects card names and submits the OCR request after the last
 * card, keeping encryptKey so decryptResult can read the reply. handleErrorCode picks a screen for
 * each known code and returns false for any other code.
 */
package app.nortanix.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.business.ApolloHolder;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.safety.jalnovel.business.model.UploadParamDataJson;
import com.didi.safety.jalnovel.http.SystemParam;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.ocr.GetOcrParamDataJson;
import com.didichuxing.security.ocr.R;
import com.didichuxing.security.ocr.doorgod.model.DoorGodResponse;
import com.didichuxing.security.ocr.doorgod.model.DoorGodUploadRespResult;
import com.didichuxing.security.ocr.doorgod.model.VinAnalysisRequestBody;
import com.didichuxing.security.ocr.doorgod.model.VinAnalysisRespResult;
import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRequestBody;
import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;
import com.didichuxing.security.ocr.doorgod.ui.DoorGodFailedFragment;
import com.didichuxing.security.ocr.eid.model.EidUploadDataJson;

import jalnovel.ResultCode;
import e.g.v0.a.detectdialog.UploadBusiness;
import jalnovel.ui.capture.UploadPresenter;
import jalnovel.dialog.CustomDialogBuilder;
import app.safety.jalnovel.core.image.BitmapCompressor;
import app.safety.onesdk.core.config.BizOptions;
import jalnovel.core.JalnoVel;
import jalnovel.watermark.LightEvent;
import app.view.util.ColorUtils2;
import app.view.util.HtmlUtils;
import app.view.util.ImageConverter;
import app.view.util.JsonMapUtils;

import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import com.didichuxing.dfbasesdk.utils.ThreadHelper;
import org.foundation.kit.net.http.FormFile;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import torbetix.sdk.util.FileMd5Util;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import card.filter.CardTypeChecks;
import app.security.ocr.doorgod.guide.GuideView;
import app.security.ocr.doorgod.guide.callback.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NortaNixFlow {

    /**
     * Size in megabytes, rounded to two decimals, of the last encrypted best image built by
     * uploadSuspectImages; it is copied into dataJson only for album uploads.
     */
    public double albumImgSize;

    /**
     * Outer flow that owns the presenter, SDK params, guide result and cardNames list; every
     * helper here reaches those through it.
     */
    public JalnoVelGuideFlow flow;
    /**
     * Last server code taken by a branch of handleErrorCode or by the rule-check callbacks through
     * setErrorCodeOf; resetState puts it back to 0.
     */
    public int errorCode;
    /**
     * Set by submitOcr so that onCardCompleted does not submit a second OCR request; resetState
     * clears it.
     */
    public boolean uploading = false;
    /**
     * Null until setGuideView is called or getGuideViewOrDefault installs its no-op view.
     */
    public GuideView guideView = null;

    /**
     * Random key that buildEncryptedParams creates for the encrypted OCR request; decryptResult
     * uses it on the reply, so it must be set before that reply is parsed.
     */
    public byte[] encryptKey = null;

    /**
     * Key last used by encryptParams, returned by getSessionKey; null before the first encrypted
     * upload.
     */
    public byte[] sessionKey = null;

    /**
     * Help icon view, inflated and themed once by showHelpIcon and reused afterwards; only its
     * click listener is replaced on later calls.
     */
    public View helpView;

    public NortaNixFlow(JalnoVelGuideFlow flow) {
        this.flow = flow;
    }

    /**
     * The presenter's guide view, used here as the detect dialog that supplies the loading
     * spinner, tracker, current card, index and result panel.
     */
    private e.g.v0.a.detectdialog.GuideView getDetectDialog() {
        return flow.getPresenter().getGuideView();
    }

    private UploadPresenter getPresenter() {
        return flow.getPresenter();
    }



    /**
     * With interface encryption on, reads result.enRes, decrypts it with encryptKey and parses the
     * text as JSON; with it off, returns the plain result object, which org.json gives as null
     * when absent.
     */
    private JSONObject decryptResult(JSONObject oriResult) {
        if (ApolloHolder.isInterfaceEncrypt()) {
            try {
                // A missing result object, a decrypt error or unparseable output all land in the
                // catch and yield null.
                String enRes = oriResult.optJSONObject("result").optString("enRes");
                String result = CryptoUtil.decrypt(enRes, encryptKey);
                return new JSONObject(result);
            } catch (Throwable ex) {
                //ignore
                return null;
            }
        } else {
            return oriResult.optJSONObject("result");
        }
    }



    private GuideResponseResult getGuideResult() {
        return flow.getGuideResult();
    }

    /**
     * Marks the upload as running, shows the uploading spinner, then posts the collected card
     * names to the OCR endpoint, encrypted or plain depending on the interface switch; the reply
     * is handled by ocrCallback.
     */
    private void submitOcr() {
        // Set before the request goes out, so an onCardCompleted call during the request sees it
        // and skips a second submit.
        uploading = true;
        final DiSafetyLoading diSafetyLoading = getDetectDialog().getLoading();
        diSafetyLoading.setText(JalnoVel.getString(R.string.safety_jalnovel_in_uploading));
        diSafetyLoading.show();

        RiskGodApi riskGodApi = new HttpClientFactory(JalnoVel.getContext())
                .create(RiskGodApi.class, JalnoVel.getHost());
        GetOcrParamDataJson dataJson = new GetOcrParamDataJson();
        dataJson.cardArray = flow.cardNames;
        // buildEncryptedParams runs as the first argument and stores encryptKey, which
        // decryptResult needs to read this request's reply.
        if (ApolloHolder.isInterfaceEncrypt()) {
            riskGodApi.getEncryptedOcr(
                    buildEncryptedParams(dataJson),
                    buildApiParams(),
                    ocrCallback(diSafetyLoading, System.currentTimeMillis()));
        } else {
            // The plain path sends oneId, bizCode, token and the serialized dataJson as separate
            // arguments instead of one encrypted enReq.
            riskGodApi.getOcr(
                    getSdkParam().oneId,
                    getSdkParam().bizCode,
                    getSdkParam().token,
                    JsonUtils.toJson(dataJson, true),
                    buildApiParams(),
                    ocrCallback(diSafetyLoading, System.currentTimeMillis()));
        }
    }
    /**
     * Builds the OCR reply handler; time is the send time, reported to the tracker together with
     * the receive time on every outcome.
     */
    private RpcService.ResponseCallback<String> ocrCallback(final DiSafetyLoading diSafetyLoading, final long time) {
        return new RpcService.ResponseCallback<String>() {
            // Set on the first onSuccess, so any repeated success delivery returns at once without
            // touching the UI again.
            private boolean responded = false;
            @Override
            public void onSuccess(String response) {
                if (responded) {
                    return;
                }
                responded = true;
                diSafetyLoading.dismiss();
                // If the SDK is no longer running, the flow ends with EXIT and the reply body is
                // not parsed.
                if (!JalnoVel.isRunning()) {
                    flowOf(NortaNixFlow.this).dispatchResult(ResultCode.EXIT, null);
                    return;
                }
                // Card names are cleared once a reply is accepted, so later onCardCompleted calls
                // build a fresh list.
                flowOf(NortaNixFlow.this).cardNames.clear();
                try {
                    JSONObject data = new JSONObject(response).optJSONObject("data");
                    // A reply without a data object is treated as DATA_ERROR and shows the generic
                    // network-exception message.
                    if (data == null) {
                        detectDialogOf(NortaNixFlow.this).getTracker().reportGetOcrResult(ResultCode.DATA_ERROR.code, null, time, System.currentTimeMillis());
                        flowOf(NortaNixFlow.this).handleErrorCode(
                                ResultCode.DATA_ERROR.code,
                                JalnoVel.getString(R.string.safety_jalnovel_net_exception));
                    } else {
                        // optInt reads a missing code as 0, which is logged and compared like any
                        // other code.
                        final int code = data.optInt("code");
                        detectDialogOf(NortaNixFlow.this).getTracker().reportGetOcrResult(code, null, time, System.currentTimeMillis());
                        final String message = data.optString("message");
                        // Decrypted before the success check; if decryption fails, goNextCard
                        // receives null.
                        final JSONObject decryptedResult = decryptResultOf(NortaNixFlow.this, data);
                        if (code == ResultCode.SUCCESS.code) {
                            flowOf(NortaNixFlow.this).goNextCard(decryptedResult);
                        } else {
                            flowOf(NortaNixFlow.this).handleErrorCode(code, message);
                        }
                    }
                } catch (JSONException e) {
                    // An unparseable body becomes DATA_ERROR, with the exception text included in
                    // the tracker report.
                    detectDialogOf(NortaNixFlow.this).getTracker().reportGetOcrResult(ResultCode.DATA_ERROR.code, String.valueOf(e), time, System.currentTimeMillis());
                    flowOf(NortaNixFlow.this).handleErrorCode(
                            ResultCode.DATA_ERROR.code,
                            JalnoVel.getString(com.didi.safety.jalnovel.R.string.safety_jalnovel_net_exception));
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Transport failure: the spinner is dismissed, the flow exits if the SDK stopped,
                // otherwise NETWORK_ERROR is logged and shown with its own message.
                diSafetyLoading.dismiss();
                if (!JalnoVel.isRunning()) {
                    flowOf(NortaNixFlow.this).dispatchResult(ResultCode.EXIT, null);
                    return;
                }
                detectDialogOf(NortaNixFlow.this).getTracker().reportGetOcrResult(ResultCode.NETWORK_ERROR.code, String.valueOf(e), time, System.currentTimeMillis());
                flowOf(NortaNixFlow.this).handleErrorCode(
                        ResultCode.NETWORK_ERROR.code,
                        ResultCode.NETWORK_ERROR.message);
            }
        };
    }

    private JalnoVelParam getSdkParam() {
        return flow.getSdkParam();
    }
    /**
     * Every API call here gets a new map holding only the apiVersion entry.
     */
    private Map<String, Object> buildApiParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiVersion", "1.0.0");
        return params;
    }
    /**
     * Builds {"ki": oneId} for the watermark step; if building fails it returns the literal "{}".
     */
    private String buildKiJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("ki", getSdkParam().oneId);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
    /**
     * Checks whether the brand and series ids from an upload result pass the rule, showing the
     * spinner while waiting; UploadRuleCallback handles the reply.
     */
    private void verifyCarBrand(final int code, final DoorGodUploadRespResult uploadResult) {
        // The secondary action re-enters verifyCarBrand with the same code and result after
        // logging a retry click; UploadRuleCallback replaces it for codes 100009 to 100011.
        setCancelAction(new Runnable() {
            @Override
            public void run() {
                detectDialogOf(NortaNixFlow.this).getTracker().reportUploadErrRetryClick();
                verifyCarBrandOf(NortaNixFlow.this, code, uploadResult);
            }
        });
        final DiSafetyLoading loading = getDetectDialog().getLoading();
        loading.show();
        // Send time, passed to UploadRuleCallback so reportX1RuleCheck can log it with the finish
        // time.
        final long time = System.currentTimeMillis();
        requestX1Rule(uploadResult.brandId, uploadResult.seriesId, new UploadRuleCallback(this, loading, time, uploadResult));
    }
    /**
     * Shows the info-error screen with the car info from the upload result, a primary VIN-analysis
     * button and a secondary rule-check button, both sharing one spinner.
     */
    private void showVinFix(int code, final DoorGodUploadRespResult uploadResult) {
        showStringMessage(R.string.safety_jalnovel_info_error);
        setSecondaryLabel(R.string.safety_jalnovel_info_correct);
        getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(uploadResult.carInfo));
        final DiSafetyLoading loading = getDetectDialog().getLoading();
        // Primary button: logs a VIN click, shows the spinner and requests VIN analysis with the
        // SDK ids and a serialized SystemParam as dataJson.
        postPrimaryAction(new Runnable() {
            @Override
            public void run() {
                detectDialogOf(NortaNixFlow.this).getTracker().reportResultVinClick();
                loading.show();
                RiskGodApi riskGodApi = new HttpClientFactory(JalnoVel.getContext())
                        .create(RiskGodApi.class, JalnoVel.getHost());
                VinAnalysisRequestBody request = new VinAnalysisRequestBody();
                request.bizCode = sdkParamOf(NortaNixFlow.this).bizCode;
                request.oneId = sdkParamOf(NortaNixFlow.this).oneId;
                request.token = sdkParamOf(NortaNixFlow.this).token;
                request.dataJson = JsonUtils.toJson(new SystemParam(), true);

                riskGodApi.analyzeVin(JsonMapUtils.toMap(request), apiParamsOf(NortaNixFlow.this),
                        new ResultCallback<DoorGodResponse<VinAnalysisRespResult>, VinAnalysisRespResult>() {
                            @Override
                            public void onRequestError(int code, String message) {
                                // A request-level error hides the spinner and passes the code and
                                // message to the flow's error handling.
                                loading.dismiss();
                                flowOf(NortaNixFlow.this).handleErrorCode(code, message);
                            }

                            // A server-side error only hides the spinner; the screen and its
                            // buttons stay as they are.
                            @Override
                            public void onResultError(int code, String message) {
                                loading.dismiss();
                            }

                            // On success the message becomes still-info-error, and the primary
                            // button turns into a plain recapture that refreshes the view.
                            @Override
                            public void onResult(VinAnalysisRespResult innerResult) {
                                loading.dismiss();
                                showStringMessageOf(NortaNixFlow.this, R.string.safety_jalnovel_still_info_error);
                                postPrimaryActionOf(NortaNixFlow.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        detectDialogOf(NortaNixFlow.this).getTracker().reportResultVinRecapClick();
                                        flowOf(NortaNixFlow.this).refreshView();
                                    }
                                });
                                // A null result leaves the shown car info and the ids unchanged;
                                // empty carInfo keeps the old content but still updates the ids.
                                if (innerResult != null) {
                                    if (!TextUtils.isEmpty(innerResult.carInfo)) {
                                        getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(innerResult.carInfo));
                                    }
                                    // The new ids are written into the same upload result that the
                                    // RuleCheckTask below holds, so the next rule-check click
                                    // sends them.
                                    uploadResult.brandId = innerResult.brandId;
                                    uploadResult.seriesId = innerResult.seriesId;
                                }
                            }
                        });
            }
        });
        // Secondary button: runs the rule check on this upload result with the same spinner.
        setCancelAction(new RuleCheckTask(this, loading, uploadResult));
    }
    /**
     * Clears the assistant slot; on the default guide view this does nothing.
     */
    private void hideAssistant() {
        getGuideViewOrDefault().setAssistantView(null);
    }


    /**
     * Maps the raw result JSON onto DoorGodUploadRespResult through its string form.
     */
    private DoorGodUploadRespResult parseUploadResult(final JSONObject result) {
        return JsonUtils.fromJson(result.toString(), DoorGodUploadRespResult.class);
    }
    /**
     * Puts oneId, bizCode, token and the OCR dataJson into one JSON string, encrypts it with a new
     * random key and returns enReq plus that key encrypted by CryptoUtil.encryptKey.
     */
    private Map<String, Object> buildEncryptedParams(GetOcrParamDataJson ocrParam) {
        try {
            Map<String, Object> params = new HashMap<>();
            JSONObject originParam = new JSONObject();
            originParam.put("oneId", getSdkParam().oneId);
            originParam.put("bizCode", getSdkParam().bizCode);
            originParam.put("token",getSdkParam().token);
            originParam.put("dataJson", JsonUtils.toJson(ocrParam, true));
            // Stored in the field, replacing any previous key, because decryptResult needs this
            // key to read the OCR reply.
            encryptKey = CryptoUtil.generateKey();
            String enReq = CryptoUtil.encryptString(originParam.toString(), encryptKey);
            params.put("enReq", enReq);
            params.put("key", CryptoUtil.encryptKey(encryptKey));
            return params;

        } catch (Throwable tr) {
            // On failure the error is logged with equal start and end times, the flow shows
            // DATA_ERROR, and null is returned.
            getDetectDialog().getTracker().reportGetOcrResult(ResultCode.DATA_ERROR.code, String.valueOf(tr), System.currentTimeMillis(), System.currentTimeMillis());
            flow.handleErrorCode(ResultCode.DATA_ERROR.code, JalnoVel.getString(com.didi.safety.jalnovel.R.string.safety_jalnovel_net_exception));
            return null;
        }
    }


    /**
     * Sets the runnable behind the guide view's primary button; its label comes from
     * showStringMessage.
     */
    private void postPrimaryAction(Runnable runnable) {
        getGuideViewOrDefault().setPrimaryAction(runnable);

    }



    /**
     * Sets the guide view's primary text, which is the label paired with the runnable from
     * postPrimaryAction.
     */
    private void showStringMessage(@StringRes int resId) {
        getGuideViewOrDefault().setPrimaryText(JalnoVel.getString(resId));
    }




    /**
     * Sets the guide view's secondary action; its label comes from setSecondaryLabel.
     */
    private void setCancelAction(Runnable runnable) {
        getGuideViewOrDefault().setSecondaryAction(runnable);
    }



    private void setSecondaryLabel(@StringRes int resId) {
        getGuideViewOrDefault().setSecondaryText(JalnoVel.getString(resId));
    }

    /**
     * Shows a failure fragment in the current card's view colors; quitting logs an exit click and
     * dispatches a ResultCode of code and message, while retaking logs a recapture click and
     * refreshes the view.
     */
    private void showFailedDialog(final int code, final String message, final String title, final String body) {
        DoorGodFailedFragment fragment = DoorGodFailedFragment
                .newInstance(title, body, getDetectDialog().getCurrentCard().viewColor);
        fragment.listener = new DoorGodFailedFragment.ActionListener() {
            @Override
            public void onQuit() {
                detectDialogOf(NortaNixFlow.this).getTracker().reportUploadErrExitButtonClick(code);
                flowOf(NortaNixFlow.this).dispatchResult(new ResultCode(code, message), null);
            }

            @Override
            public void onRetake() {
                detectDialogOf(NortaNixFlow.this).getTracker().reportUploadErrRecapClick(code);
                flowOf(NortaNixFlow.this).refreshView();
            }
        };
        getDetectDialog().showFragment(fragment);
    }


    /**
     * An empty url returns at once, leaving whatever the assistant slot held before.
     */
    private void showHelpIcon(final int code, final String url, final String message) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Inflated and tinted with the current card's theme color only on the first call, so a
        // later card reuses the first card's colors.
        if (helpView == null) {
            helpView = LayoutInflater.from(JalnoVel.getContext()).inflate(R.layout.jalnovel_god_help_layout, null);
            ImageView icon = helpView.findViewById(R.id.jalnovel_recruit_icon);
            icon.setBackground(ColorUtils2.createGradient(getDetectDialog().getCurrentCard().viewColor.themeColor,
                    getDetectDialog().getCurrentCard().viewColor.themeColor));
            TextView text = helpView.findViewById(R.id.jalnovel_recruit_text);
            text.setTextColor(ColorUtils2.parseColor(getDetectDialog()
                            .getCurrentCard().viewColor.themeColor,
                    JalnoVel.getContext().getResources().getColor(R.color.df_theme_color)));
        }

        // The listener is replaced on each call so a click carries the latest code, url and
        // message.
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detectDialogOf(NortaNixFlow.this).getTracker().reportRecruitClick(code);
                if (JalnoVel.getAssistantDelegate() == null) {
                    JSONObject jalnoVelParamToJson = JsonMapUtils.toJsonObject(sdkParamOf(NortaNixFlow.this));
                    if (jalnoVelParamToJson.has("bizType")) {
                        try {
                            jalnoVelParamToJson.put("bizType", sdkParamOf(NortaNixFlow.this).bizType.toString());
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Reports the url as an event, then ends with a ResultCode of code and message and
                // no extra data.
                JalnoVelGuideFlow.reportEvent(url);
                flowOf(NortaNixFlow.this).dispatchResult(new ResultCode(code,message), null);
            }
        });
        getGuideViewOrDefault().setAssistantView(helpView);
    }
    /**
     * Sends the brand and series ids inside dataJson, with the SDK ids, to the rule-check
     * endpoint; RuleCheckTask and verifyCarBrand both reach it.
     */
    private void requestX1Rule(String brandId, String seriesId, ResultCallback<DoorGodResponse<X1RuleCheckRespResult>, X1RuleCheckRespResult> callback) {
        X1RuleCheckRequestBody.DataJson dataJson = new X1RuleCheckRequestBody.DataJson();
        dataJson.brandId = brandId;
        dataJson.seriesId = seriesId;
        X1RuleCheckRequestBody requestBody = new X1RuleCheckRequestBody();
        requestBody.bizCode = getSdkParam().bizCode;
        requestBody.oneId = getSdkParam().oneId;
        requestBody.token = getSdkParam().token;
        requestBody.dataJson = JsonUtils.toJson(dataJson, true);
        new HttpClientFactory(JalnoVel.getContext())
                .create(RiskGodApi.class, JalnoVel.getHost())
                .checkX1Rule(
                        JsonMapUtils.toMap(requestBody),
                        buildApiParams(),
                        callback);
    }

    /**
     * Static bridges to private members for the callback and Runnable classes of this package;
     * each forwards to h, and the two setters return the value they stored.
     */
    public static JalnoVelParam sdkParamOf(NortaNixFlow h) { return h.getSdkParam(); }
    public static JalnoVelGuideFlow flowOf(NortaNixFlow h) { return h.flow; }
    public static void showFailedDialogOf(NortaNixFlow h, int c, String s, String s1, String s2) { h.showFailedDialog(c, s, s1, s2); }
    public static void requestX1RuleOf(NortaNixFlow h, String brand, String series, ResultCallback<DoorGodResponse<X1RuleCheckRespResult>, X1RuleCheckRespResult> cb) { h.requestX1Rule(brand, series, cb); }
    public static void verifyCarBrandOf(NortaNixFlow h, int code, DoorGodUploadRespResult r) { h.verifyCarBrand(code, r); }
    public static void showHelpIconOf(NortaNixFlow h, int c, String url, String msg) { h.showHelpIcon(c, url, msg); }
    public static void hideAssistantOf(NortaNixFlow h) { h.hideAssistant(); }
    public static GuideResponseResult guideResultOf(NortaNixFlow h) { return h.getGuideResult(); }
    public static UploadPresenter presenterOf(NortaNixFlow h) { return h.getPresenter(); }
    public static double albumImgSizeOf(NortaNixFlow h) { return h.albumImgSize; }
    public static double setAlbumImgSizeOf(NortaNixFlow h, double v) { h.albumImgSize = v; return v; }
    public static e.g.v0.a.detectdialog.GuideView detectDialogOf(NortaNixFlow h) { return h.getDetectDialog(); }
    public static Map<String, Object> encryptParamsOf(NortaNixFlow h, Map<String, Object> o, byte[] k) { return h.encryptParams(o, k); }
    public static JSONObject decryptResultOf(NortaNixFlow h, JSONObject o) { return h.decryptResult(o); }
    public static Map<String, Object> apiParamsOf(NortaNixFlow h) { return h.buildApiParams(); }
    public static void showStringMessageOf(NortaNixFlow h, int res) { h.showStringMessage(res); }
    public static void postPrimaryActionOf(NortaNixFlow h, Runnable r) { h.postPrimaryAction(r); }
    public static int setErrorCodeOf(NortaNixFlow h, int code) { h.errorCode = code; return code; }
    public static void setSecondaryLabelOf(NortaNixFlow h, int res) { h.setSecondaryLabel(res); }
    public static void setCancelActionOf(NortaNixFlow h, Runnable r) { h.setCancelAction(r); }

    private void checkBluetooth() {
        // Returns quietly when the dialog or its current card is not available yet.
        if (null == getDetectDialog()
                || null == getDetectDialog().getCurrentCard()) {
            return;
        }
        // only cards of algorithm type 12 report a bluetooth scan
        if (12 != getDetectDialog().getCurrentCard().algoType) {
            return;
        }
        // A further gate on the bluetooth white list, checked only after the card type matches.
        if (!ApolloHolder.isInBluetoothWhiteList("1")) {
            return;
        }
        getDetectDialog().getTracker().reportTriggerBluetooth(getSdkParam());
        // The collect call runs on the worker handler, off the caller's thread; any failure there
        // is swallowed.
        ThreadHelper.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject operationParam = new JSONObject();
                    operationParam.put("bizcode", String.valueOf(sdkParamOf(NortaNixFlow.this).bizCode));
                    operationParam.put("oneid", sdkParamOf(NortaNixFlow.this).oneId);
                    operationParam.put("scene", "nortanix");
                    SecurityWrapper.collect("bluetooth",operationParam.toString());
                } catch (Throwable ex) {
                    //ignore
                }
            }
        });
    }

    // Moves every non-file param into the encrypted "enReq" field; image and video params stay as they are.
    private Map<String, Object> encryptParams(Map<String, Object> params, byte[] key) {
        Map<String, Object> allParams = new HashMap<>();
        List<String> keysNeedRemove = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The match is a case-sensitive substring test: bestImg1 and video1 stay as parts,
            // while oneId, token and dataJson move into enReq.
            if (!entry.getKey().contains("Img") && !entry.getKey().contains("video")) {
                keysNeedRemove.add(entry.getKey());
                allParams.put(entry.getKey(), entry.getValue());
            }
        }
        // Keys are removed in a second pass, not while iterating the entry set, which common Map
        // iterators reject.
        for (String key1 : keysNeedRemove) {
            params.remove(key1);
        }

        JSONObject json = JsonMapUtils.toJsonObject(allParams);
        String encryptedParams = CryptoUtil.encryptString(json.toString(), key);
        // Saved for getSessionKey; the input map itself is modified and returned.
        sessionKey = key;
        params.put("enReq", encryptedParams);
        params.put("key", CryptoUtil.encryptKey(key));
        return params;
    }
    /**
     * Reads the whole file into memory. A read failure is logged and reported to the callbacks as
     * DATA_ERROR, and nothing is passed on.
     */
    public void uploadLowQualityZip(int index, File lowQualityZip, final UploadBusiness.UploadCallbacks callbacks, String uploadTraceId) {
        byte[] buff = null;
        try (FileInputStream fis = new FileInputStream(lowQualityZip);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            // Copies in 1024-byte chunks until read returns -1.
            byte[] by = new byte[1024];
            int len;
            while((len = fis.read(by)) != -1){
                bos.write(by, 0, len);
            }
            buff = bos.toByteArray();

        } catch (Exception e){
            e.printStackTrace();
            callbacks.onUploadError(ResultCode.DATA_ERROR);
            return;
        }


        // A fresh key per upload: the file is encrypted with it and dataJson.sc carries the key
        // encrypted by CryptoUtil.encryptKey.
        byte[] key = CryptoUtil.generateKey();
        UploadParamDataJson dataJson = new UploadParamDataJson();
        // index must be a valid card position in the guide result, or get throws.
        dataJson.cardsImgCode = getGuideResult().cards.get(index).cardName;
        dataJson.sc = CryptoUtil.encryptKey(key);
        byte[] lowQualityFile1 = CryptoUtil.encryptBytes(buff,key);

        Map<String, Object> allParams = new HashMap<>();
        // Zip uploads send an empty fileInfo; only the JPEG path fills it with frame scores.
        dataJson.fileInfo = "";
        dataJson.fileType = "zip";
        dataJson.uploadTraceId=uploadTraceId;
        allParams.put("oneId", getSdkParam().oneId);
        allParams.put("bizCode", getSdkParam().bizCode);
        allParams.put("token", getSdkParam().token);
        allParams.put("lowQualityFile1", new FormFile.Zip(lowQualityFile1, "lowQualityFile1.zip"));
        allParams.put("dataJson", JsonUtils.toJson(dataJson, true));
        // Nothing is sent here; the callbacks receive the finished parameter map.
        callbacks.onUploadSuccess(allParams);
    }


    /**
     * Converts the YUV frame to JPEG, then to a Bitmap, then compresses it. Any failure is logged
     * and reported to the callbacks as DATA_ERROR.
     */
    public void uploadLowQualityJpeg(int index,NortaNixCapture.CaptureFrame frame,UploadBusiness.UploadCallbacks callbacks,String uploadTraceId) {

        // A fresh key per upload encrypts the compressed image, and dataJson.sc carries it
        // encrypted by CryptoUtil.encryptKey.
        byte[] key = CryptoUtil.generateKey();
        UploadParamDataJson dataJson = new UploadParamDataJson();
        dataJson.cardsImgCode = getGuideResult().cards.get(index).cardName;
        dataJson.sc = CryptoUtil.encryptKey(key);
        byte[] upload_bin = null;
        try {
            byte[] yuv = ImageConverter.yuvToJpeg(frame.data, frame.width, frame.height);
            Bitmap bmp = BitmapFactory.decodeByteArray(yuv, 0, yuv.length);
            upload_bin = BitmapCompressor.compress(bmp);

        } catch (Throwable tr) {
            tr.printStackTrace();
            callbacks.onUploadError(ResultCode.DATA_ERROR);
            return;
        }
        byte[] lowQualityFile1 = CryptoUtil.encryptBytes(upload_bin,key);

        Map<String, Object> allParams = new HashMap<>();

        // Frame scores and box corners are stored as strings in fileInfo; a JSON failure is only
        // logged and keeps the fields already added.
        JSONObject obj = new JSONObject();
        try {
            obj.put("reflect",String.valueOf(frame.reflect));
            obj.put("quality",String.valueOf(frame.quality));
            obj.put("blur",String.valueOf(frame.blur));
            obj.put("type",String.valueOf(frame.type));
            obj.put("label",String.valueOf(frame.label));
            obj.put("x1",String.valueOf(frame.x1));
            obj.put("x2",String.valueOf(frame.x2));
            obj.put("y1",String.valueOf(frame.y1));
            obj.put("y2",String.valueOf(frame.y2));
        }catch (JSONException e){
            e.printStackTrace();
        }
        dataJson.fileInfo = obj.toString();
        dataJson.fileType = "jpeg";
        dataJson.uploadTraceId=uploadTraceId;
        allParams.put("oneId", getSdkParam().oneId);
        allParams.put("bizCode", getSdkParam().bizCode);
        allParams.put("token", getSdkParam().token);
        // Unlike the zip path, the file part is an Image named lowQualityFile1.jpg.
        allParams.put("lowQualityFile1", new FormFile.Image(lowQualityFile1, "lowQualityFile1.jpg"));
        allParams.put("dataJson", JsonUtils.toJson(dataJson, true));
        callbacks.onUploadSuccess(allParams);

    }


    /**
     * Null until encryptParams has run at least once.
     */
    public byte[]getSessionKey(){
        return sessionKey;
    }
    /**
     * Builds the upload params for the current card and hands them to callback. EID cards send
     * only ids and the payload's upload id; other cards are compressed, watermarked, and sent as
     * encrypted best, watermark and suspect images, with an optional video and the detection
     * scores.
     */
    public void uploadSuspectImages(final int cardIndex, final UploadBusiness.UploadCallbacks callback) {

        // The payload holds the bitmap, detect result, suspect frames and recorded files for this
        // card.
        final NortaNixCapture.UploadPayload payload = flow.getStepHelperInstance().getUploadPayload();

        if (CardTypeChecks.isEidCard(getDetectDialog().getCurrentCard())) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("oneId", getSdkParam().oneId);
            params.put("bizCode", getSdkParam().bizCode);
            params.put("token", getSdkParam().token);
            EidUploadDataJson dataJson = new EidUploadDataJson();
            dataJson.reqId = payload.uploadId;
            dataJson.cardsImgCode = getDetectDialog().getCurrentCard().cardName;
            params.put("dataJson", JsonUtils.toJson(dataJson, true));
            // Under encryption, every non-file param moves into enReq with a fresh key.
            if (ApolloHolder.isInterfaceEncrypt()) {
                final byte [] deKey = CryptoUtil.generateKey();
                params = encryptParams(params, deKey);
            }
            callback.onUploadSuccess(params);
            return;
        }



        byte[] upload_bin = null;
        // hasBitmap selects album compression with the flow's compress params, otherwise the
        // normal compressor; a compress failure is only logged and leaves upload_bin null.
        if (payload.hasBitmap){
            try {
                upload_bin = BitmapCompressor.compressAlbum(payload.bitmap, flow.getCompressParam());
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } else {
            try {
                upload_bin = BitmapCompressor.compress(payload.bitmap);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }

        // Copied into a final local so the watermark callback can encrypt the image without the
        // watermark as bestImg1.
        final byte[] buff = upload_bin;
        // Filled inside onPictureReady and sent from there, after the watermark is ready.
        final Map<String, Object> uploadParams = new HashMap<>();
        JalnoVel.addWatermark(upload_bin, getGuideResult().waterMarking, buildKiJson(), new LightEvent() {
            @Override
            public void onError(ResultCode response) {
                // A watermark failure goes straight to the callback with its ResultCode.
                callback.onUploadError(response);
            }

            @Override
            public void onPictureReady(final LightEvent.MarkResult info) {

                // One key encrypts every file of this upload and is sent as dataJson.sc.
                final byte[] key = CryptoUtil.generateKey();
                UploadParamDataJson dataJson = new UploadParamDataJson();
                DetectResultBean detectResult = payload.detectResult;
                dataJson.cardsImgCode = guideResultOf(NortaNixFlow.this).cards.get(cardIndex).cardName;
                dataJson.mark = info.mark;
                // uploadMode is 1 when the payload has a bitmap, otherwise 0.
                dataJson.uploadMode = payload.hasBitmap ? 1 : 0;
                if (null != detectResult) {
                    DoorGodResultBean nortaNixResultBean = detectResult.nortaNixResultBean;
                    if (null != nortaNixResultBean) {
                        // Only the first detection box is sent, each corner cast to int, so an x1
                        // of 12.8 becomes 12.
                        if (null != nortaNixResultBean.detection_result
                                && null != nortaNixResultBean.detection_result[0]) {

                            dataJson.x1 = (int) nortaNixResultBean.detection_result[0].x1;
                            dataJson.y1 = (int) nortaNixResultBean.detection_result[0].y1;
                            dataJson.x2 = (int) nortaNixResultBean.detection_result[0].x2;
                            dataJson.y2 = (int) nortaNixResultBean.detection_result[0].y2;
                        }

                        // Scores use six decimals with Locale.CHINA, so 0.5 becomes "0.500000"
                        // with a dot separator whatever the device locale.
                        dataJson.qscore = String.format(Locale.CHINA, "%.6f", nortaNixResultBean.quality_result.prob_qualityCar);
                        dataJson.bscore = String.format(Locale.CHINA, "%.6f", nortaNixResultBean.quality_result.prob_blurCar);
                        dataJson.rscore = String.format(Locale.CHINA, "%.6f", nortaNixResultBean.quality_result.prob_reflectiveCar);
                        // Fewer than two suspect frames is logged through reportFaceSuspectLog,
                        // but the upload goes on with the frames that exist.
                        if (null == payload.frames || payload.frames.length < 2) {
                            detectDialogOf(NortaNixFlow.this).getTracker().reportFaceSuspectLog();
                        }
                        // Each frame present adds an encrypted suspectImg part plus its screen and
                        // license scores; a null encryption result stores a null entry.
                        if (null != payload.frames && payload.frames.length >= 1 && null != payload.frames[0]) {
                            byte[] content1 = CryptoUtil.encryptBytes(payload.frames[0].getImageBytes(), key);
                            FormFile.Image suspectImg1 = content1 != null ? new FormFile.Image(content1, "suspectImg1.jpg") : null;
                            uploadParams.put("suspectImg1", suspectImg1);

                            dataJson.screen0 = payload.frames[0].detectResult.nortaNixResultBean.screen_result.screen_score;
                            dataJson.license0 = payload.frames[0].detectResult.nortaNixResultBean.screen_result.license_score;
                        }

                        if (null != payload.frames && payload.frames.length >= 2 && null != payload.frames[1]) {
                            byte[] content2 = CryptoUtil.encryptBytes(payload.frames[1].getImageBytes(), key);
                            FormFile.Image suspectImg2 = content2 != null ? new FormFile.Image(content2, "suspectImg2.jpg") : null;
                            uploadParams.put("suspectImg2", suspectImg2);

                            dataJson.screen1 = payload.frames[1].detectResult.nortaNixResultBean.screen_result.screen_score;
                            dataJson.license1 = payload.frames[1].detectResult.nortaNixResultBean.screen_result.license_score;
                        }


                        // The scan box is mapped from view coordinates to preview pixels: a
                        // 1920-wide preview over a 1080-wide view gives an x scale near 1.78, so
                        // left 100 becomes scan_x1 near 177.8.
                        BizOptions option = detectDialogOf(NortaNixFlow.this).getTaskInfo();
                        if (null != option) {
                            int[] cameraResolution = presenterOf(NortaNixFlow.this).getPreviewSize();
                            int width = cameraResolution[0];
                            int height = cameraResolution[1];
                            float width_Sclae = 0;
                            float height_Scale = 0;
                            // A zero view width or height leaves that scale at 0, so the mapped
                            // values on that axis become 0.
                            if (0 != option.viewWidth) {
                                width_Sclae = width / (float) option.viewWidth;
                            }
                            if (0 != option.viewHeight) {
                                height_Scale = height / (float) option.viewHeight;
                            }
                            dataJson.scan_x1 = width_Sclae * option.left;
                            dataJson.scan_x2 = width_Sclae * option.right;
                            dataJson.scan_y1 = height_Scale * option.top;
                            dataJson.scan_y2 = height_Scale * option.bottom;

                            // scale_x and scale_y are the right and bottom margins, view size
                            // minus box edge, expressed in preview pixels.
                            dataJson.scale_x = width_Sclae * (option.viewWidth - option.right);
                            dataJson.scale_y = height_Scale * (option.viewHeight - option.bottom);
                        }
                    } else {
                        // Without a nortaNix result, the bankcard result supplies the first box
                        // and its quality score.
                        BankcardResultBean bankcardResultBean = detectResult.bankcardResultBean;
                        if (null != bankcardResultBean) {
                            BankcardDetectBean[] detection_result = bankcardResultBean.detection_result;
                            if (null != detection_result[0]) {
                                BankcardDetectBean bean = detection_result[0];
                                dataJson.x1 = (int) bean.x1;
                                dataJson.y1 = (int) bean.y1;
                                dataJson.x2 = (int) bean.x2;
                                dataJson.y2 = (int) bean.y2;
                                dataJson.qscore = String.format(Locale.CHINA, "%.6f", bankcardResultBean.quality);
                            }
                        }
                    }
                }

                // The key is encrypted only after all suspect images have used it.
                dataJson.sc = CryptoUtil.encryptKey(key);
                // Only the first recorded file is sent, encrypted as video1, with the MD5 of the
                // unencrypted file.
                if (null != payload.files && !payload.files.isEmpty()) {
                    File video = CryptoUtil.encryptFile(payload.files.get(0), key);
                    if (null != video) {
                        dataJson.videoMd5 = FileMd5Util.md5(payload.files.get(0));
                        uploadParams.put("video1", video);
                    }
                }
                byte[] bestImg1 = CryptoUtil.encryptBytes(buff,key);
                // Encrypted best-image size in MB, rounded half up to two places: 1,572,864 bytes
                // gives 1.5, and 1,600,000 bytes gives 1.53. Going through Float.toString gives
                // BigDecimal the short decimal form instead of the float's exact binary value.
                float f = bestImg1 != null ? bestImg1.length / 1024f / 1024f : 0;
                BigDecimal bd = new BigDecimal(Float.toString(f));
                bd = bd.setScale(2, RoundingMode.HALF_UP);
                setAlbumImgSizeOf(NortaNixFlow.this,bd.doubleValue());
                byte[] watermarkImg1 = null ;
                // Only album uploads report that size in dataJson.
                if (payload.hasBitmap) {
                    dataJson.albumUploadImgActualSize = albumImgSizeOf(NortaNixFlow.this);

                }
                dataJson.sourceType = sdkParamOf(NortaNixFlow.this).sourceType;
                // The watermarked image from LightEvent is encrypted with the same key as the
                // other parts.
                watermarkImg1 = CryptoUtil.encryptBytes(info.image, key);
                uploadParams.put("oneId", sdkParamOf(NortaNixFlow.this).oneId);
                uploadParams.put("bizCode", sdkParamOf(NortaNixFlow.this).bizCode);
                uploadParams.put("token", sdkParamOf(NortaNixFlow.this).token);
                uploadParams.put("bestImg1", bestImg1 != null ? new FormFile.Image(bestImg1, "bestImg1.jpg") : null);
                uploadParams.put("watermarkImg1", watermarkImg1 != null ? new FormFile.Image(watermarkImg1, "watermarkImg1.jpg") : null);
                uploadParams.put("dataJson", JsonUtils.toJson(dataJson, true));
                // In encrypted mode, encryptParams moves the non-file params into enReq and stores
                // key as sessionKey.
                if (ApolloHolder.isInterfaceEncrypt()) {
                    Map<String, Object> encrypParames = encryptParamsOf(NortaNixFlow.this, uploadParams,key);
                    callback.onUploadSuccess(encrypParames);
                } else {
                    callback.onUploadSuccess(uploadParams);
                }
            }
        });

    }
    public int getErrorCode() {
        return errorCode;
    }
    /**
     * Lazily installs a no-op GuideView whose isDefault returns true, so every helper can call the
     * view before a real one is set; setGuideView replaces it.
     */
    public GuideView getGuideViewOrDefault() {
        if (null == guideView) {
            guideView = new GuideView() {
                @Override
                public void hideSecondaryButton() {

                }

                @Override
                public View setAssistantView(View view) {
                    return null;
                }

                @Override
                public void setButtonDisabled(boolean disable) {

                }

                @Override
                public void setPrimaryAction(Runnable primaryAction) {

                }

                @Override
                public void setContent(CharSequence charSequence) {

                }

                @Override
                public void setTitle(String title) {

                }

                @Override
                public void setPrimaryText(String str) {

                }

                @Override
                public void setSecondaryText(String secondaryLabel) {

                }

                @Override
                public void setSecondaryAction(Runnable secondaryAction1) {

                }

                @Override
                public void setVisible(boolean show) {

                }

                @Override
                public void showTipImage(String imgUrl, String message, View.OnClickListener clickListener, View.OnClickListener neutralClickListener) {

                }

                @Override
                public boolean isDefault() {
                    return true;
                }

                @Override
                public void setTransparent(boolean transparent) {

                }
            };
        }
        return guideView;
    }

    public void setGuideView(GuideView guideView) {
        this.guideView = guideView;
    }

    /**
     * Clears errorCode and uploading so a later onCardCompleted may submit again, then returns
     * false.
     */
    public boolean resetState(int code) {
        errorCode = 0;
        uploading = false;
        return false;
    }
    /**
     * Maps known server codes to a screen and returns true. oriResult may be null, and then an
     * empty DoorGodUploadRespResult supplies the titles, tips and assistant fields.
     */
    public boolean handleErrorCode(final int code, final String message, final JSONObject oriResult) {
        // 100004: album-upload cards get a single recapture button; other cards get skip and retry
        // buttons, an optional help icon and the result panel.
        if (100004 == code) {
            errorCode = code;
            DoorGodUploadRespResult uploadResult;
            if (null != oriResult) {
                uploadResult = parseUploadResult(oriResult);
            } else {
                uploadResult = new DoorGodUploadRespResult();
            }

            // Album cards hide the secondary button, and the primary button refreshes the view for
            // a recapture.
            if (CardTypeChecks.isAlbumUploadTypeset(getDetectDialog().getCurrentCard())) {
                getGuideViewOrDefault().hideSecondaryButton();
                getGuideViewOrDefault().setTitle(TextUtils.isEmpty(message) ? JalnoVel.getString(R.string.safety_jalnovel_ensure_info_clear) : message);
                getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(uploadResult.bugFieldTips));
                getGuideViewOrDefault().setPrimaryAction(new Runnable() {
                    @Override
                    public void run() {
                        detectDialogOf(NortaNixFlow.this).getTracker().reportUploadErrRecapClick(code);
                        flowOf(NortaNixFlow.this).refreshView();
                    }
                });
            } else {
                // An empty message falls back to the ensure-info-clear string as the title.
                getGuideViewOrDefault().setVisible(true);
                getGuideViewOrDefault().setTitle(TextUtils.isEmpty(message) ? JalnoVel.getString(R.string.safety_jalnovel_ensure_info_clear) : message);
                getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(uploadResult.bugFieldTips));
                // The primary button reads skip and dispatches the result with the raw oriResult
                // attached.
                showStringMessage(R.string.safety_jalnovel_skip);
                final String msg = message;
                postPrimaryAction(new Runnable() {
                    @Override
                    public void run() {
                        detectDialogOf(NortaNixFlow.this).getTracker().reportUploadErrExitButtonClick(code);
                        flowOf(NortaNixFlow.this).dispatchResult(new ResultCode(code, msg), oriResult);
                    }
                });
                // The secondary button uses the flow's retry label, logs a recapture click and
                // refreshes the view.
                setSecondaryLabel(flow.getRetryStringId());
                setCancelAction(new Runnable() {
                    @Override
                    public void run() {
                        detectDialogOf(NortaNixFlow.this).getTracker().reportUploadErrRecapClick(code);
                        flowOf(NortaNixFlow.this).refreshView();
                    }
                });
                // The help icon needs both showAssistant and a non-empty assistantUrl; otherwise
                // the assistant slot is cleared.
                if (uploadResult.showAssistant && !TextUtils.isEmpty(uploadResult.assistantUrl)) {
                    showHelpIcon(code, uploadResult.assistantUrl, message);
                } else {
                    hideAssistant();
                }
                detectDialogOf(NortaNixFlow.this).showResult();
            }

        } else if (100005 == code) {
            // 100005: shows the failure fragment with the server title and body, with no
            // assistant.
            errorCode = code;
            DoorGodUploadRespResult uploadResult;
            if (null != oriResult) {
                uploadResult = parseUploadResult(oriResult);
            } else {
                uploadResult = new DoorGodUploadRespResult();
            }
            hideAssistant();
            showFailedDialog(code, message, uploadResult.title, uploadResult.body);
        } else if (100006 == code) {
            // 100006: sets the title and assistant and shows the result panel; showVinFix then
            // fills the message, content and both buttons.
            errorCode = code;
            DoorGodUploadRespResult uploadResult;
            if (null != oriResult) {
                uploadResult = parseUploadResult(oriResult);
            } else {
                uploadResult = new DoorGodUploadRespResult();
            }
            getGuideViewOrDefault().setTitle(TextUtils.isEmpty(uploadResult.title) ? JalnoVel.getString(R.string.safety_jalnovel_confirm_text_x1)
                    : uploadResult.title);
            getGuideViewOrDefault().setVisible(true);
            if (uploadResult.showAssistant && !TextUtils.isEmpty(uploadResult.assistantUrl)) {
                showHelpIcon(code, uploadResult.assistantUrl, message);
            } else {
                hideAssistant();
            }
            detectDialogOf(NortaNixFlow.this).showResult();
            // showVinFix reuses this uploadResult, so VIN corrections flow into the later rule
            // check.
            showVinFix(code, uploadResult);
        }  else if (100017 == code) {
            // 100017: after the assistant choice, verifyCarBrand starts a rule check right away.
            errorCode = code;
            DoorGodUploadRespResult uploadResult;
            if (null != oriResult) {
                uploadResult = parseUploadResult(oriResult);
            } else {
                uploadResult = new DoorGodUploadRespResult();
            }
            if (uploadResult.showAssistant && !TextUtils.isEmpty(uploadResult.assistantUrl)) {
                showHelpIcon(code, uploadResult.assistantUrl, message);
            } else {
                hideAssistant();
            }
            verifyCarBrand(code, uploadResult);
        } else if (100012 == code) {
            // 100012: only the secondary add-new-car button is set, and it dispatches the result.
            errorCode = code;
            DoorGodUploadRespResult uploadResult;
            if (null != oriResult) {
                uploadResult = parseUploadResult(oriResult);
            } else {
                uploadResult = new DoorGodUploadRespResult();
            }
            // The title comes straight from the result with no fallback string, so it may be
            // empty.
            getGuideViewOrDefault().setTitle(uploadResult.title);
            getGuideViewOrDefault().setSecondaryText(JalnoVel.getString(R.string.safety_jalnovel_add_new_car));
            final String msg = message;
            getGuideViewOrDefault().setSecondaryAction(new Runnable() {
                @Override
                public void run() {
                    detectDialogOf(NortaNixFlow.this).getTracker().reportUploadErrExitButtonClick(code);
                    flowOf(NortaNixFlow.this).dispatchResult(new ResultCode(code, msg), null);
                }
            });
            // Passes false to setButtonDisabled after the secondary action is set.
            getGuideViewOrDefault().setButtonDisabled(false);

            if (uploadResult.showAssistant && !TextUtils.isEmpty(uploadResult.assistantUrl)) {
                showHelpIcon(code, uploadResult.assistantUrl, message);
            } else {
                hideAssistant();
            }
            detectDialogOf(NortaNixFlow.this).showResult();
        } else if (100014 == code || 100013 == code) {
            // 100013 and 100014 have no parsed result; the message is used as both the result
            // message and the dialog body, with an empty title.
            errorCode = code;
            hideAssistant();
            showFailedDialog(code, message, "", message);
        } else if (200029 == code || 200031 == code
                || 200032 == code || 200033 == code) {
            // For these four codes, a non-empty tipImgUrl shows the tip image; otherwise a
            // two-button recapture dialog appears. In both cases the first button calls
            // setLoading(true) and the second calls retry.
            errorCode = code;
            DoorGodUploadRespResult uploadResult;
            if (null != oriResult) {
                uploadResult = parseUploadResult(oriResult);
            } else {
                uploadResult = new DoorGodUploadRespResult();
            }
            if (!TextUtils.isEmpty(uploadResult.tipImgUrl)) {
                getGuideViewOrDefault().showTipImage(uploadResult.tipImgUrl, message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detectDialogOf(NortaNixFlow.this).setLoading(true);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detectDialogOf(NortaNixFlow.this).retry();
                        }
                    });

            } else {
                detectDialogOf(NortaNixFlow.this).getRecorder().showRecaptureTwoButtonDialog(code, message, new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        detectDialogOf(NortaNixFlow.this).setLoading(true);
                    }
                }, new CustomDialogBuilder.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        detectDialogOf(NortaNixFlow.this).retry();
                    }
                });
            }
        } else if (200026 == code || 200027 == code
                || 200028 == code || 200030 == code) {
            // These four codes show only the two-button recapture dialog and, unlike the branches
            // above, leave errorCode unchanged.
            detectDialogOf(NortaNixFlow.this).getRecorder().showRecaptureTwoButtonDialog(code, message, new CustomDialogBuilder.ButtonClickListener() {
                @Override
                public void onClick() {
                    detectDialogOf(NortaNixFlow.this).setLoading(true);
                }
            }, new CustomDialogBuilder.ButtonClickListener() {
                @Override
                public void onClick() {
                    detectDialogOf(NortaNixFlow.this).retry();
                }
            });
        } else {
            // Codes not listed above change nothing here and report false to the caller.
            return false;
        }
        return true;
    }
    /**
     * Called as each card finishes: runs the bluetooth check and appends the card name before
     * deciding whether to submit.
     */
    public boolean onCardCompleted(JSONObject oriResult) {
        checkBluetooth();
        flow.cardNames.add(getDetectDialog().getCurrentCard().cardName);
        // With 3 cards, indexes 0 and 1 return false and index 2 submits OCR; if uploading is
        // already true, even the last card returns false.
        if (!uploading && getDetectDialog().getCurrentIndex() >= getGuideResult().cards.size() - 1) {
            submitOcr();
            return true;
        }
        return false;
    }

    public double getAlbumImgSize() {
        return albumImgSize;
    }

    /**
     * Sorts codes into three groups: 100024 and 300001 give 1, the nine codes listed next give 2,
     * and every other code gives 3.
     */
    public int classifyErrorCode(int code){
        switch (code){
            case 100024:
            case 300001:
                return 1;
            case 100015:
            case 100022:
            case 100028:
            case 200017:
            case 200018:
            case 200036:
            case 200037:
            case 200038:
            case 200039:
                return 2;
            default:
                return 3;
        }
    }
}

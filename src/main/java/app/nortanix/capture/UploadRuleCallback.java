/*
 * Handles the reply to the rule check that NortaNixFlow.verifyCarBrand sends for an upload result.
 * Both outcomes dismiss the spinner and log the check with its start and end times, and success
 * moves the flow to the next card with a null result. On failure, codes 100009, 100010 and 100011
 * set errorCode and fill the guide view and its two buttons. Each of those branches then makes the
 * view visible and transparent, chooses the help icon from uploadResult and shows the result
 * panel. 100008 and 100005 open the failure fragment, and other codes go to the flow's
 * handleErrorCode.
 */
package app.nortanix.capture;

import android.text.TextUtils;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.ocr.R;
import com.didichuxing.security.ocr.doorgod.model.DoorGodResponse;
import com.didichuxing.security.ocr.doorgod.model.DoorGodUploadRespResult;
import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;

import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import app.view.util.HtmlUtils;
import app.security.ocr.doorgod.guide.callback.ResultCallback;

public class UploadRuleCallback extends ResultCallback<DoorGodResponse<X1RuleCheckRespResult>, X1RuleCheckRespResult> { 
    /**
     * Flow that receives every UI, tracker and dispatch call made here.
     */
    public final NortaNixFlow owner;
    /**
     * Spinner shown by verifyCarBrand; both outcomes dismiss it before anything else.
     */
    public final DiSafetyLoading loading;
    /**
     * Send time from verifyCarBrand, logged with the finish time by reportX1RuleCheck.
     */
    public final long startTime;
    /**
     * Upload reply whose showAssistant and assistantUrl decide, in each guide-view branch, whether
     * the help icon appears.
     */
    public final DoorGodUploadRespResult uploadResult;

    void handleFailure(int code, String message) {
        loading.dismiss();
        NortaNixFlow.detectDialogOf(owner).getTracker().reportX1RuleCheck(code, message, startTime, System.currentTimeMillis());
        // Without an inner result, title and body stay empty, so each branch uses its fallback
        // title string and an empty body.
        String title = "", body = "";
        X1RuleCheckRespResult respResult = (X1RuleCheckRespResult) this.innerResult;
        if (null != respResult) {
            title = respResult.title;
            body = respResult.body;
        }
        if (100009 == code) {
            // 100009: the change-car-bind primary button logs an exit click and dispatches the
            // result; the retry-labelled secondary button replaces verifyCarBrand's retry with a
            // recapture that refreshes the view.
            NortaNixFlow.setErrorCodeOf(owner, code);
            owner.getGuideViewOrDefault().setTitle(TextUtils.isEmpty(title) ? JalnoVel.getString(R.string.safety_jalnovel_title_not_match_rule) : title);
            owner.getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(body));
            NortaNixFlow.showStringMessageOf(owner, R.string.safety_jalnovel_change_car_bind);
            NortaNixFlow.postPrimaryActionOf(owner, new RetryUploadTask(this, code, message));
            NortaNixFlow.setSecondaryLabelOf(owner, NortaNixFlow.flowOf(owner).getRetryStringId());
            NortaNixFlow.setCancelActionOf(owner, new DismissUploadTask(this, code));
            // Made visible and transparent only after the text and buttons are set, then the
            // assistant is chosen and showResult comes last.
            owner.getGuideViewOrDefault().setVisible(true);

            owner.getGuideViewOrDefault().setTransparent(true);
            // The help icon needs both showAssistant and a non-empty assistantUrl; otherwise the
            // assistant slot is cleared.
            if (uploadResult.showAssistant && !TextUtils.isEmpty(uploadResult.assistantUrl)) {
                NortaNixFlow.showHelpIconOf(owner, code, uploadResult.assistantUrl, message);
            } else {
                NortaNixFlow.hideAssistantOf(owner);
            }
            NortaNixFlow.detectDialogOf(owner).showResult();
        } else if (100010 == code) {
            // 100010 reverses the roles: the retry-labelled primary button refreshes, and the
            // continue-register secondary button dispatches the result.
            NortaNixFlow.setErrorCodeOf(owner, code);
            owner.getGuideViewOrDefault().setTitle(TextUtils.isEmpty(title) ? JalnoVel.getString(R.string.safety_jalnovel_cartype_appealling) : title);
            owner.getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(body));
            NortaNixFlow.showStringMessageOf(owner, NortaNixFlow.flowOf(owner).getRetryStringId());
            NortaNixFlow.postPrimaryActionOf(owner, new CancelUploadTask(this, code));
            NortaNixFlow.setSecondaryLabelOf(owner, R.string.safety_jalnovel_continue_register);
            NortaNixFlow.setCancelActionOf(owner, new RetryUploadAction(this, code, message));
            owner.getGuideViewOrDefault().setVisible(true);

            owner.getGuideViewOrDefault().setTransparent(true);
            if (uploadResult.showAssistant && !TextUtils.isEmpty(uploadResult.assistantUrl)) {
                NortaNixFlow.showHelpIconOf(owner, code, uploadResult.assistantUrl, message);
            } else {
                NortaNixFlow.hideAssistantOf(owner);
            }
            NortaNixFlow.detectDialogOf(owner).showResult();
        } else if (100011 == code) {
            // 100011: a retry-labelled primary button refreshes, and a buy-car secondary button
            // reports rentCarUrl and dispatches the result.
            NortaNixFlow.setErrorCodeOf(owner, code);
            owner.getGuideViewOrDefault().setTitle(TextUtils.isEmpty(title) ? JalnoVel.getString(R.string.safety_jalnovel_not_support_company_car) : title);
            owner.getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(body));
            // Hidden here and shown again a few steps below, so the view ends visible.
            owner.getGuideViewOrDefault().setVisible(false);
            NortaNixFlow.showStringMessageOf(owner, NortaNixFlow.flowOf(owner).getRetryStringId());
            NortaNixFlow.postPrimaryActionOf(owner, new ExitUploadTask(this, code));
            NortaNixFlow.setSecondaryLabelOf(owner, R.string.safety_jalnovel_buy_car_joinin);
            NortaNixFlow.setCancelActionOf(owner, new OpenUploadRentCarTask(this, code, message));
            owner.getGuideViewOrDefault().setVisible(true);

            owner.getGuideViewOrDefault().setTransparent(true);
            if (uploadResult.showAssistant && !TextUtils.isEmpty(uploadResult.assistantUrl)) {
                NortaNixFlow.showHelpIconOf(owner, code, uploadResult.assistantUrl, message);
            } else {
                NortaNixFlow.hideAssistantOf(owner);
            }
            NortaNixFlow.detectDialogOf(owner).showResult();
        } else if (100008 == code || 100005 == code) {
            // 100008 and 100005 open the failure fragment with the server title and body, without
            // touching the assistant.
            NortaNixFlow.setErrorCodeOf(owner, code);
            NortaNixFlow.showFailedDialogOf(owner, code, message, title, body);
        } else {
            // Any other code goes to the flow's handleErrorCode(code, message).
            NortaNixFlow.flowOf(owner).handleErrorCode(code, message);
        }
    }

    /**
     * On success the spinner is dismissed, SUCCESS is logged with both times, and the flow
     * advances with a null result.
     */
    void handleSuccess(X1RuleCheckRespResult respResult) {
        loading.dismiss();
        NortaNixFlow.detectDialogOf(owner).getTracker().reportX1RuleCheck(ResultCode.SUCCESS.code, null, startTime, System.currentTimeMillis());
        NortaNixFlow.flowOf(owner).goNextCard(null);
    }
    public UploadRuleCallback(NortaNixFlow owner, DiSafetyLoading loading, long startTime, DoorGodUploadRespResult uploadResult) {
        super();
        this.owner = owner;
        this.loading = loading;
        this.startTime = startTime;
        this.uploadResult = uploadResult;
    }
    @Override
    public void onResultError(int code, String message) { handleFailure(code, message); }

    @Override
    public void onResult(X1RuleCheckRespResult respResult) { handleSuccess(respResult); }
    /**
     * Lets OpenUploadRentCarTask read the inherited inner result to get rentCarUrl.
     */
    public static BaseInnerResult innerResultOf(UploadRuleCallback o) { return o.innerResult; }
}

/*
 * Handles the reply to a rule check that RuleCheckTask started, reaching the owning NortaNixFlow
 * and its loading spinner through the task. Both outcomes first dismiss the spinner and log the
 * check with its start and end times. Success moves the flow to the next card with a null result.
 * Failure sets errorCode and fills the guide view for codes 100009, 100010 and 100011, shows the
 * failure fragment for 100008 and 100005, and leaves any other code to the flow's handleErrorCode.
 */
package app.nortanix.capture;

import android.text.TextUtils;

import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.security.ocr.R;
import com.didichuxing.security.ocr.doorgod.model.DoorGodResponse;
import com.didichuxing.security.ocr.doorgod.model.X1RuleCheckRespResult;

import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import app.view.util.HtmlUtils;
import app.security.ocr.doorgod.guide.callback.ResultCallback;

public class RuleCheckCallback extends ResultCallback<DoorGodResponse<X1RuleCheckRespResult>, X1RuleCheckRespResult> {
    /**
     * Supplies owner and loading for every call below.
     */
    public final RuleCheckTask task;
    /**
     * Send time set by RuleCheckTask; reportX1RuleCheck logs it together with the finish time.
     */
    public final long startTime;

    void handleFailure(int code, String message) {
        task.loading.dismiss();
        NortaNixFlow.detectDialogOf(task.owner).getTracker().reportX1RuleCheck(code, message, startTime, System.currentTimeMillis());
        // When the reply has no inner result, title and body stay empty, so each branch falls back
        // to its own title string and an empty body.
        String title = "", body = "";
        X1RuleCheckRespResult respResult = (X1RuleCheckRespResult) this.innerResult;
        if (null != respResult) {
            title = respResult.title;
            body = respResult.body;
        }
        if (100009 == code) {
            // 100009: the change-car-bind primary button logs an exit click and dispatches the
            // result; the retry-labelled secondary button logs a recapture click and refreshes the
            // view.
            NortaNixFlow.setErrorCodeOf(task.owner, code);
            task.owner.getGuideViewOrDefault().setTitle(TextUtils.isEmpty(title) ? JalnoVel.getString(R.string.safety_jalnovel_title_not_match_rule) : title);
            task.owner.getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(body));
            NortaNixFlow.showStringMessageOf(task.owner, R.string.safety_jalnovel_change_car_bind);
            NortaNixFlow.postPrimaryActionOf(task.owner, new RetryRuleTask(this, code, message));
            NortaNixFlow.setSecondaryLabelOf(task.owner, NortaNixFlow.flowOf(task.owner).getRetryStringId());
            NortaNixFlow.setCancelActionOf(task.owner, new DismissRuleTask(this, code));
        } else if (100010 == code) {
            // 100010 reverses the roles: the retry-labelled primary button refreshes, and the
            // continue-register secondary button dispatches the result.
            NortaNixFlow.setErrorCodeOf(task.owner, code);
            task.owner.getGuideViewOrDefault().setTitle(TextUtils.isEmpty(title) ? JalnoVel.getString(R.string.safety_jalnovel_cartype_appealling) : title);
            task.owner.getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(body));
            NortaNixFlow.showStringMessageOf(task.owner, NortaNixFlow.flowOf(task.owner).getRetryStringId());
            NortaNixFlow.postPrimaryActionOf(task.owner, new CancelRuleTask(this, code));
            NortaNixFlow.setSecondaryLabelOf(task.owner, R.string.safety_jalnovel_continue_register);
            NortaNixFlow.setCancelActionOf(task.owner, new RetryRuleAction(this, code, message));
        } else if (100011 == code) {
            // 100011 hides the guide view, then sets a retry-labelled primary button that
            // refreshes and a buy-car secondary button that reports the rent-car URL and
            // dispatches the result.
            NortaNixFlow.setErrorCodeOf(task.owner, code);
            task.owner.getGuideViewOrDefault().setTitle(TextUtils.isEmpty(title) ? JalnoVel.getString(R.string.safety_jalnovel_not_support_company_car) : title);
            task.owner.getGuideViewOrDefault().setContent(HtmlUtils.toSpanned(body));
            task.owner.getGuideViewOrDefault().setVisible(false);
            NortaNixFlow.showStringMessageOf(task.owner, NortaNixFlow.flowOf(task.owner).getRetryStringId());
            NortaNixFlow.postPrimaryActionOf(task.owner, new ExitRuleTask(this, code));
            NortaNixFlow.setSecondaryLabelOf(task.owner, R.string.safety_jalnovel_buy_car_joinin);
            NortaNixFlow.setCancelActionOf(task.owner, new OpenRentCarTask(this, code, message));
        } else if (100008 == code || 100005 == code) {
            // 100008 and 100005 show the failure fragment with the server title and body.
            NortaNixFlow.setErrorCodeOf(task.owner, code);
            NortaNixFlow.showFailedDialogOf(task.owner, code, message, title, body);
        } else {
            // Any remaining code goes to the flow's handleErrorCode(code, message).
            NortaNixFlow.flowOf(task.owner).handleErrorCode(code, message);
        }
    }

    /**
     * On success the spinner goes away, SUCCESS is logged with both times, and the flow advances
     * with a null result.
     */
    void handleSuccess(X1RuleCheckRespResult respResult) {
        task.loading.dismiss();
        NortaNixFlow.detectDialogOf(task.owner).getTracker().reportX1RuleCheck(ResultCode.SUCCESS.code, null, startTime, System.currentTimeMillis());
        NortaNixFlow.flowOf(task.owner).goNextCard(null);
    }
    public RuleCheckCallback(RuleCheckTask task, long startTime) {
        super();
        this.task = task;
        this.startTime = startTime;
    }
    @Override
    public void onResultError(int code, String message) { handleFailure(code, message); }

    @Override
    public void onResult(X1RuleCheckRespResult respResult) { handleSuccess(respResult); }
    /**
     * Lets OpenRentCarTask read the inherited inner result to get rentCarUrl.
     */
    public static BaseInnerResult innerResultOf(RuleCheckCallback o) { return o.innerResult; }
}

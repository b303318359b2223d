/*
 * Handles the server answer to one step's upload: it retries network failures, parses the body,
 * reports tracking and hands the outcome to the business. A failure resends the same map with this
 * same callback until retries run out, then reports a network-error stage. A response first has
 * its loading dialog dismissed and is dropped if the SDK is no longer ready. Otherwise a missing
 * data object or bad JSON becomes a net exception, a success code moves to the next card, and any
 * other code goes to handleResult.
 */
package e.g.v0.a.detectdialog;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.onesdk.R;
import com.didichuxing.omega.sdk.Omega;

import jalnovel.ResultCode;
import jalnovel.detectdialog.net.DetectService;
import org.foundation.kit.rpc.RpcService;
import jalnovel.core.JalnoVel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadResponseCallback implements RpcService.ResponseCallback<String> {

    /**
     * Starts at 2, so one upload can be sent up to three times. Failures one and two resend, and
     * the third goes to the error path.
     */
    public int retryCount;
    public final long sendTime;
    public final UploadListener parent;
    public final DetectService service;
    public final Map uploadMap;
    public final boolean isSync;
    //防止重复处理成功回调
    public boolean hasDone;

    public UploadResponseCallback(UploadListener parent, long sendTime, DetectService service, Map uploadMap, boolean isSync) {
        this.parent = parent;
        this.sendTime = sendTime;
        this.service = service;
        this.uploadMap = uploadMap;
        this.isSync = isSync;
        retryCount = 2;
        hasDone = false;
    }

    private void uploadFail(IOException e) {
        if (retryCount > 0) {
            retryCount--;
            // Resends with this same callback object, so retryCount and hasDone carry over across
            // attempts.
            parent.business.doUpload(service, uploadMap, new HashMap<String, Object>(), isSync, this);
        } else {
            if (parent.dialog != null) {
                parent.dialog.dismiss();
            }
            // After the dialog is dismissed, an SDK that is not ready ends the flow with NOT_READY
            // and skips tracking.
            if (!JalnoVel.isReady()) {
                parent.business.dispatchResult(ResultCode.NOT_READY, null);
                return;
            }
            ResultCode resultCode = ResultCode.NetErrorStage;
            // 埋点提交
            parent.business.trackUploadEnd(parent.business.getUploadView().getTracker(),
                    // 状态码
                    new UploadRecord().code(resultCode.code)
                            .message(String.valueOf(e))
                            // 任务类型
                            .type(UploadBusiness.getVoiceUploadStatus(parent.business, parent.step))
                            // 开始时间
                            .startTime(sendTime)
                            // 结束时间
                            .endTime(System.currentTimeMillis()));
            // Goes through handleResult, where the network-error stage code always shows its retry
            // dialog.
            parent.business.handleErrorCode(resultCode.code, resultCode.message);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Only onSuccess is guarded. The flag is set before the readiness check, so even a first
        // answer that gets dropped blocks all later ones.
        if (hasDone) {
            return;
        }
        hasDone = true;
        if (parent.dialog != null) {
            parent.dialog.dismiss();
        }
        if (!JalnoVel.isReady()) {
            parent.business.dispatchResult(ResultCode.NOT_READY, null);
            return;
        }
        try {
            JSONObject body = new JSONObject(result);
            JSONObject data = body.optJSONObject("data");
            // A body with no data object counts as a net exception and is tracked with no message.
            if (data == null) {
                parent.business.trackUploadEnd(parent.business.getUploadView().getTracker(),
                        new UploadRecord().code(ResultCode.NET_EXCEPTION.code)
                                .type(UploadBusiness.getVoiceUploadStatus(parent.business, parent.step))
                                .startTime(sendTime)
                                // 结束时间
                                .endTime(System.currentTimeMillis()));
                parent.business.handleErrorCode(ResultCode.NET_EXCEPTION.code, JalnoVel.getLocalizedString(R.string.safety_jalnovel_net_exception));
            } else {
                // optInt returns 0 when code is missing or not numeric.
                final int code = data.optInt("code");
                Map<String, Object> infos = new HashMap<>();
                // Whole seconds since startUpload, by integer division; for example, 2500 ms gives
                // 2.
                infos.put("take_time", (System.currentTimeMillis() - parent.start) / 1000);
                infos.put("code", code);
                //添加通用参数
                if (parent.business.getBizType() == BIZ_TYPE.TYPE_OCR) {
                    infos.put("ocr_type", parent.business.getUploadView().getCurrentCard().cardName);
                }
                Omega.trackEvent("pub_sstg_jalnovel_upload_st", JalnoVel.buildCommonParams(infos));
                // The result sub-object of data. It may be null and is passed on as is.
                final JSONObject responseData = parent.business.getResultPayload(data);
                parent.business.trackUploadEnd(parent.business.getUploadView().getTracker(),
                        new UploadRecord().code(code).data(responseData)
                                .type(UploadBusiness.getVoiceUploadStatus(parent.business, parent.step))
                                .startTime(sendTime)
                                // 结束时间
                                .endTime(System.currentTimeMillis()));
                // Success moves on, or finishes, through goNextCard. Any other code carries the
                // server's message into the subclass's error routing.
                if (code == ResultCode.SUCCESS.code) {
                    parent.business.goNextCard(responseData);
                } else {
                    String message = data.optString("message");
                    parent.business.handleResult(code, message, responseData);
                }
            }
        } catch (JSONException e) {
            // A malformed body is tracked with the exception text as its message and then handled
            // like a missing data object.
            parent.business.trackUploadEnd(parent.business.getUploadView().getTracker(),
                    new UploadRecord().code(ResultCode.NET_EXCEPTION.code)
                            .message(String.valueOf(e))
                            .type(UploadBusiness.getVoiceUploadStatus(parent.business, parent.step))
                            .startTime(sendTime)
                            // 结束时间
                            .endTime(System.currentTimeMillis()));
            parent.business.handleErrorCode(ResultCode.NET_EXCEPTION.code, JalnoVel.getLocalizedString(R.string.safety_jalnovel_net_exception));
        }
    }

    @Override
    public void onFailure(IOException e) {
        // Every transport failure goes through the retry counter.
        uploadFail(e);
    }

}

/*
 * Handles a failed face upload by showing either an exit-only dialog or a recognize-fail dialog
 * that offers an appeal. Choosing appeal either launches the appeal directly or, under the EID
 * conditions, first requests an appeal session id from the server and then launches. Every appeal
 * launch is followed by restarting the guide view's camera. Exiting from either dialog reports the
 * exit and ends the flow with the original error code and message.
 */
package face.core;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.didi.security.cysaro.R;
import com.didi.security.cysaro.appeal.AppealLauncher;
import com.didi.security.cysaro.appeal.AppealParam;
import com.didi.security.cysaro.appeal.activity.EidOneIdResponse;
import com.didichuxing.security.packeid.EidGuideParam;

import eid.util.EidUtils;
import face.appeal.net.AppealService;
import face.config.ServerConfig;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import e.g.v0.a.detectdialog.GuideView;
import jalnovel.dialog.CustomDialogBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AppealHelper {

    @SuppressLint("ResourceAsColor")
    public static void showAppealDialog(final GuideView guideView, final AppealParam param) {
        // 判断是否需要走申诉
        int errCode = param.errCode;
        String errMsg = param.errMsg;
        String message = null;
        boolean showAppeal = false;

        // This is the default title for errors outside the appeal case and code 100004; both of
        // those branches replace it.
        int message_res = R.string.safety_jalnovel_df_dialog_compare_fail;
        // A non-empty face session id alone selects the appeal dialog, and errCode is then not
        // used to build the message.
        if (!TextUtils.isEmpty(param.getFaceSessionId())) {
            message_res = R.string.safety_jalnovel_df_dialog_recognize_fail;
            message = JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_dialog_appeal_msg);
            showAppeal = true;
        } else {
            if (errCode == 100001) {
                String name = param.name;
                // The name is matched by its first occurrence only. errMsg must be non-null
                // whenever a name is present, because contains is called on it.
                if (!TextUtils.isEmpty(name) && errMsg.contains(name)) {
                    SpannableString spannableString = new SpannableString(errMsg);
                    int startIndex = errMsg.indexOf(name);
                    int endIndex = startIndex + name.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(R.color.orange);
                    spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    message = spannableString.toString();
                } else {
                    message = errMsg;
                }
            } else if (errCode == 100004) {
                message_res = R.string.safety_face_system_error;
                // A system error shows its own title with empty body text.
                message = "";
            } else {
                message = errMsg;
            }
        }

        // Single-button dialog: its only action ends the face flow with the original error as the
        // result code.
        if (!showAppeal) {
            guideView.getRecorder().showCustomSingleButtonDialog(
                    JalnoVel.getLocalizedString(message_res), message,
                    JalnoVel.getLocalizedString(R.string.safety_jalnovel_df_exit), new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            // 退出人脸
                            guideView.getTracker().reportUploadErrExitWithCode(errCode);
                            guideView.notifyResult(new ResultCode(errCode, errMsg), null);
                        }
                    });
        } else {
            guideView.getRecorder().showRecognizeFailDialog(new CustomDialogBuilder.ButtonClickListener() {
                @Override
                public void onClick() {
                    // 申诉
                    guideView.getTracker().reportUploadErrAppealClick(errCode);
                    boolean eidEnabled;
                    // Any Throwable from the EID check, errors included, is reported and treated
                    // as EID unavailable, so the appeal still goes ahead without EID.
                    try {
                        eidEnabled = EidUtils.checkEIDEnable();
                    } catch (Throwable e) {
                        guideView.getTracker().reportEidCheckFailed();
                        eidEnabled = false;
                    }
                    // The EID route needs all three conditions: appeal plan 3, the eidAppealV2
                    // flag and a passing EID check. Otherwise the appeal starts at once.
                    if (param.getAppealPlan() == 3 && param.eidAppealV2 && eidEnabled) {
                        launchEidAppeal(guideView, param);
                    } else {
                        AppealLauncher.appealStart(JalnoVel.getAppContext(), param);
                        guideView.startCamera();
                    }
                }
            }, new CustomDialogBuilder.ButtonClickListener() {
                @Override
                public void onClick() {
                    // 退出人脸
                    guideView.getTracker().reportUploadErrExitWithCode(errCode);
                    guideView.notifyResult(new ResultCode(errCode, errMsg), null);
                }
            });
        }
    }

    /**
     * Delegates straight to appealEidStart with the same arguments.
     */
    public static void launchEidAppeal(GuideView guideView, AppealParam param) {
        appealEidStart(guideView, param);
    }

    public static void appealEidStart(final GuideView guideView, final AppealParam param) {
        // This start time is passed, together with the completion time, to reportAppealEidSession
        // on both outcomes.
        long timestamp1 = System.currentTimeMillis();
        // A new RPC client is created on every call, aimed at the server host URL that JalnoVel
        // builds.
        AppealService.AppealApi api = new HttpClientFactory(JalnoVel.getAppContext())
                .create(AppealService.AppealApi.class, JalnoVel.buildUrl(ServerConfig.HOST));
        Map<String, Object> body = new HashMap<>();
        body.put("token", param.token);
        body.put("bizCode", param.bizCode);
        body.put("oneId", param.getFaceSessionId());
        body.put("dataJson", JsonUtils.toJson(new EidGuideParam.DataJson(), true));
        Map<String, Object> query = new HashMap<>();
        query.put("apiVersion", "1.0.0");
        api.postAppealSession(body, query,
          new RpcService.ResponseCallback<EidOneIdResponse>() {
              @Override
              public void onSuccess(EidOneIdResponse response) {
                  // The session id is stored on param only when data and its result are both
                  // present. Otherwise nothing is reported, and the appeal still launches without
                  // a session id.
                  boolean hasSessionId = (response != null && response.data != null && response.data.result != null);
                  if (hasSessionId) {
                      param.setAppealSessionId(response.data.result.sessionId);
                      guideView.getTracker().reportAppealEidSession(response.data.code,
                      response.data.message,
                              timestamp1, System.currentTimeMillis());
                  }
                  // The appeal launches whether or not a session id was obtained.
                  AppealLauncher.appealStart(JalnoVel.getAppContext(), param);
                  if (guideView != null) {
                      guideView.startCamera();
                  }
              }

              @Override
              public void onFailure(IOException exception) {
                  // A network failure still launches the appeal, and it is reported with code -1
                  // and the exception text.
                  AppealLauncher.appealStart(JalnoVel.getAppContext(), param);
                  if (guideView != null) {
                      guideView.startCamera();
                      guideView.getTracker().reportAppealEidSession(-1,
                              exception.toString(), timestamp1, System.currentTimeMillis());
                  }
              }
          });
    }
}

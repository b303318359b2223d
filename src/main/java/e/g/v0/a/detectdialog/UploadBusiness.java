/*
 * Abstract base for one upload-driven collection flow. A subclass supplies the upload URL, the
 * presenter and each step's data. This class runs each step's upload and turns the server's answer
 * into the next step or a final result. startUpload shows a loading dialog unless the upload is
 * silent, then asks requestUpload for the data. The UploadListener it passes sends that data, and
 * UploadResponseCallback then calls back into goNextCard, handleResult or handleErrorCode. The
 * presenter is created on first use and every view access goes through it. guideResult must be set
 * before an answer arrives, since goNextCard and the voice status read its cards.
 */
package e.g.v0.a.detectdialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.omega.sdk.Omega;

import jalnovel.ResultCode;
import jalnovel.detectdialog.config.DetectParam;
import jalnovel.detectdialog.net.DetectService;
import app.safety.onesdk.core.guide.GuideCallback;
import jalnovel.dialog.CustomDialogBuilder;
import org.foundation.kit.rpc.RpcService;
import guide.view.HintView;
import guide.view.ResultPage;
import app.view.util.JsonMapUtils;
import jalnovel.core.JalnoVel;
import jalnovel.ui.capture.OverlayView;
import jalnovel.ui.capture.TipView;
import jalnovel.ui.capture.UploadPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the raw response type that toParamMap converts. S is the server result type that
 * toGuideResult maps into a GuideResponseResult.
 */
public abstract class UploadBusiness <T, S extends BaseInnerResult> implements StepCallback {

    /**
     * Card list for the flow. goNextCard and buildVoiceUploadStatus index into it, so it must be
     * non-null before any upload answer is handled.
     */
    public GuideResponseResult guideResult;
    public JalnoVelParam sdkParam;
    /**
     * Created on demand by getPresenter. After clearPresenter nulls it, the next access builds a
     * new one.
     */
    public UploadPresenter presenter;

    public UploadBusiness(JalnoVelParam sdkParam) {
        this.sdkParam = sdkParam;
    }

    /**
     * Static entry that lets the response callback read the private voice status. The number
     * becomes UploadRecord.type in every tracking record.
     */
    public static int getVoiceUploadStatus(UploadBusiness business, int remainIndex) {
        return business.buildVoiceUploadStatus(remainIndex);
    }

    /**
     * Returns 0 when the card at remainIndex has voice broadcast turned off. Otherwise it returns
     * 1 if the view is recording and 2 if not. remainIndex is a card index, so a value outside the
     * card list throws from List.get.
     */
    private int buildVoiceUploadStatus(int remainIndex) {
        //语音引导开启
        if (guideResult.cards.get(remainIndex).voicebroadcastSwitch) {
            GuideView view = getUploadView();
            return view.isRecording() ? 1 : 2;
        }
        return 0;
    }

    /**
     * A non-zero size is inserted as text at character offset 6 of the localized template; for
     * example, size 5.0 puts "5.0" there. A size of zero uses the message without a number.
     */
    public String getPicSizeErrorMsg(double size) {
        try {
            return size != 0
                    ?
                    new StringBuilder(JalnoVel.getLocalizedString(R.string.safety_jalnovel_ocr_album_upload_pic_too_big_new))
                    .insert(6, String.valueOf(size))
                    .toString()
                    :
                    JalnoVel.getLocalizedString(R.string.safety_jalnovel_ocr_album_upload_pic_too_big);
        } catch (Throwable th) {
            // Any throw falls back to the message without the size. One example is a template
            // shorter than six characters, which makes insert at offset 6 fail.
            return JalnoVel.getLocalizedString(R.string.safety_jalnovel_ocr_album_upload_pic_too_big);
        }
    }

    public abstract T getRawResponse();

    public abstract Class<S> getResultClass();

    /**
     * 将服务器端返回的数据类型转换成客户端的数据类型
     */
    public abstract GuideResponseResult toGuideResult(S t);

    public abstract UploadPresenter createPresenter();

    /**
     * 获取上传的Url
     */
    public abstract String getUploadUrl();

    /**
     * 获取上传的TOKEN
     */
    public String getUploadToken() {
        return null;
    }

    /**
     * 准备上传的数据，通过回调返回
     */
    public abstract void requestUpload(int step, final UploadCallbacks callback);

    public abstract String getModelName();

    /**
     * 获取上传的图片文件名称
     */
    public String getCardName(int step) {
        return null;
    }

    /**
     * 将数据转换成Map类型的数据
     */
    public Map<String, Object> toParamMap(T data) {
        return JsonMapUtils.toMap(data);
    }

    /**
     * 步骤开始上传
     */
    public void onStepStart(int step) {
    }

    /**
     * 开启预览
     */
    public void onPreview(GuideCallback callback) {
    }

    public void onFileUploaded(int step, File file) {
    }

    /**
     * Whether the business takes over the guide answer's error code (the flow then stops there).
     */
    public boolean shouldInterceptError(int code, JSONObject data, long startTime, long endTime) {
        return false;
    }

    /**
     * Whether the business holds back the guide answer before the first step starts (it goes on
     * itself).
     */
    public boolean shouldInterceptResult(int code, JSONObject data, long startTime, long endTime) {
        return false;
    }

    /** The collection's parameters, with the guide page's notes. */
    public JalnoVelParam getGuideConfig() {
        return sdkParam;
    }

    /** Ends the flow with the result given (a page's own end, as the presenter does). */
    public ActionCallback getResultCallback() {
        // Builds a new callback on each call. onResult ends the flow through the presenter, while
        // onDone only turns the view's loading on and does not end anything.
        return new ActionCallback() {
            @Override
            public void onResult(ResultCode result, JSONObject data) {
                dispatchResult(result, data);
            }

            @Override
            public void onDone() {
                startLoading();
            }
        };
    }

    /**
     * 是否处于准备就绪的状态
     */
    public boolean isReady() {
        // True only when both sdkParam and guideResult are non-null.
        return sdkParam != null && guideResult != null;
    }

    /**
     * When true, startUpload skips the loading dialog and hands a null dialog to the listener, so
     * every later dismiss is skipped.
     */
    public boolean isSilentUpload() {
        return false;
    }

    /**
     * 是否禁止录屏
     */
    public boolean isShieldingRecordScreen() {
        return sdkParam != null && sdkParam.shieldingRecordScreen;
    }

    /**
     * 完成回调
     */
    public void invokeCallback(ActionCallback callback) {
        // Calls only onDone; onResult is never called from here.
        callback.onDone();
    }

    /**
     * 结果处理
     */
    public JSONObject getResultObject(JSONObject response) {
        return response.optJSONObject("result");
    }

    public boolean isCardSkipped(int step) {
        return false;
    }

    /**
     * 子类中可以处理特殊逻辑
     */
    public boolean filterResultIfNeeded(int step, JSONObject response, long currTime, long lastTime) {
        return false;
    }

    public boolean filterTraceIfNeeded(int step, JSONObject response, long currTime, long lastTime) {
        return false;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return null;
    }

    public boolean isCheck() {
        return false;
    }

    /**
     * 提取共有的部分来进行跟踪处理
     */
    public void trackUploadStart(BuryPoint point, UploadRecord data) {
        // A record counts as an init success only when its code equals ResultCode.SUCCESS. On
        // success the card list is reported; otherwise the code and message are reported.
        if (ResultCode.SUCCESS.code == data.code) {
            point.reportInitSuccess(data.startTime, data.endTime, data.cards);
        } else {
            point.reportInitFailed(data.code, data.message, data.startTime, data.endTime);
        }
    }

    /**
     * 上传过程中的追踪埋点
     */
    public void trackUploadEnd(BuryPoint point, UploadRecord data) {
        // UploadResponseCallback calls this once per handled answer or final failure, never on a
        // failure that still has retries left.
        point.reportUploadEnd(data.code, data.message, data.type, data.startTime, data.endTime);
    }

    /**
     * 结果处理
     */
    public void handleErrorCode(int code, String msg) {
        // Passes no response data, so an overriding resolveErrorAction receives null for the
        // response.
        handleResult(code, msg, null);
    }

    /**
     * The three network codes always get their fixed dialogs, whatever resolveErrorAction returns.
     * Any other code is routed by the subclass's choice from 0 to 4.
     */
    public void handleResult(final int code, String msg, JSONObject data) {
        // The no-network and network-error dialogs both retry by turning the view's loading back
        // on.
        if (ResultCode.NoNetStage.code == code) {
            getUploadView().getRecorder().showNoNetDialog(new CustomDialogBuilder.ButtonClickListener() {
                @Override
                public void onClick() {
                    startLoading();
                }
            });
        } else if (ResultCode.NetErrorStage.code == code) {
            getUploadView().getRecorder().showNetErrorDialog(new CustomDialogBuilder.ButtonClickListener() {
                @Override
                public void onClick() {
                    startLoading();
                }
            });
        } else if (ResultCode.NET_EXCEPTION.code == code) {
            // A net exception shows the same one-button action dialog as choice 1, using the given
            // message.
            getUploadView().getRecorder().showActionDialog(code, msg, new CustomDialogBuilder.ButtonClickListener() {
                @Override
                public void onClick() {
                    startLoading();
                }
            });
        } else {
            // 由子类决定错误的处理方式
            switch (resolveErrorAction(code, msg, data)) {
                // Choice 1 is a one-button dialog whose button turns loading on.
                case 1:
                    getUploadView().getRecorder().showActionDialog(code, msg, new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            startLoading();
                        }
                    });
                    break;
                // Choice 2 has two buttons: the first turns loading on, and the second asks the
                // view to retry.
                case 2:
                    getUploadView().getRecorder().showRecaptureTwoButtonDialog(code, msg, new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            startLoading();
                        }
                    }, new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            refreshView();
                        }
                    });
                    break;
                // Choice 3 is a warning whose button ends the flow with this code. An empty or
                // null message is first replaced by the localized service error, for both the
                // dialog and the result.
                case 3:
                    if (TextUtils.isEmpty(msg)) {
                        msg = JalnoVel.getLocalizedString(R.string.safety_service_error);
                    }
                    // Copied to a final local because msg is reassigned above, and the anonymous
                    // listener can only capture an effectively final variable.
                    final String finalMsg = msg;
                    getUploadView().getRecorder().showWarningDialog(code, msg, new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            dispatchResult(new ResultCode(code, finalMsg), null);
                        }
                    });
                    break;
                // Choice 4 has two buttons, and both ask the view to retry.
                case 4:
                    getUploadView().getRecorder().showRecaptureTwoButtonDialog(code, msg, new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            refreshView();
                        }
                    }, new CustomDialogBuilder.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            refreshView();
                        }
                    });
                    break;
                // Choice 0, and any value not handled above, ends the flow at once with the code
                // and message.
                default:
                    dispatchResult(new ResultCode(code, msg), null);
                    break;
            }
        }
    }

    /**
     * 返回错误的处理方式，默认直接结束
     */
    public int resolveErrorAction(int code, String msg, JSONObject response) {
        // Returns 0 by default, so unless a subclass overrides this, every code other than the
        // three network codes ends the flow without a dialog.
        return 0;
    }

    public boolean isRetryable() {
        return false;
    }

    /**
     * With N cards and current index i, the flow moves on while i < N - 1. For example, with 3
     * cards at index 1 it starts the camera and sets the session step to 2, while at index 2 it
     * dispatches SUCCESS with the data. The camera is started before the session check, so it is
     * already running when a null session ends the flow with NOT_READY.
     */
    public void goNextCard(JSONObject data) {
        if (getUploadView().getCurrentIndex() < guideResult.cards.size() - 1) {
            getUploadView().startCamera();
            if (JalnoVel.getSession() == null) {
                dispatchResult(ResultCode.NOT_READY, data);
            } else {
                JalnoVel.getSession().setCurrentStep(getUploadView().getCurrentIndex() + 1);
            }
            return;
        }
        dispatchResult(ResultCode.SUCCESS, data);
    }

    /**
     * Every result leaves through the presenter's notifyResult. Because getPresenter builds one
     * when none exists, a result sent after clearPresenter goes to a newly created presenter.
     */
    public void dispatchResult(ResultCode code, JSONObject data) {
        getPresenter().notifyResult(code, data);
    }

    public void clearPresenter() {
        this.presenter = null;
    }

    /**
     * Asks the view to retry; the recapture dialogs' buttons use this.
     */
    public void refreshView() {
        getUploadView().retry();
    }

    public void setGuideResult(GuideResponseResult guideResult) {
        this.guideResult = guideResult;
    }

    /**
     * Retry action for the error dialogs and for ActionCallback.onDone.
     */
    public void startLoading() {
        getUploadView().setLoading(true);
    }

    /**
     * When strategy is true the data is sent with uploadSync, otherwise with uploadAsync.
     * UploadResponseCallback passes itself back in here when it retries.
     */
    public void doUpload(DetectService service, Map<String, Object> data, final Map<String, Object> params, boolean strategy, RpcService.ResponseCallback<String> callback) {
        if (strategy) {
            service.uploadSync(data, params, callback);
        } else {
            service.uploadAsync(data, params, callback);
        }
    }

    @Override
    public void startUpload(int step) {
        // Turns the view's loading off first. startLoading turns it back on when a dialog's retry
        // button is pressed.
        getUploadView().setLoading(false);
        // This start time travels in the UploadListener. The response callback measures take_time
        // from it in whole seconds.
        final long start = System.currentTimeMillis();
        Map<String, Object> infos = new HashMap<>();
        // For OCR flows, the current card name is added to the tracking event.
        if ((sdkParam != null) && (sdkParam.bizType == BIZ_TYPE.TYPE_OCR)) {
            infos.put("ocr_type", getUploadView().getCurrentCard().cardName);
        }
        Omega.trackEvent("tech_sstg_jalnovel_upload_start", JalnoVel.buildCommonParams(infos));
        //静默上传时不显示loading
        DiSafetyLoading loading = isSilentUpload() ? null : getUploadView().getLoading().setText(JalnoVel.getLocalizedString(R.string.safety_jalnovel_in_uploading));
        // loading is null for silent uploads. The same null is passed on, so the listener and
        // response callback skip dismissing it.
        if (loading != null) {
            loading.show();
        }
        // The subclass prepares the step's data and must call onUploadSuccess or onUploadError on
        // this listener for the flow to continue.
        requestUpload(step, new UploadListener(this, loading, step, start));
    }

    /**
     * Returns null when no parameters were given.
     */
    public BIZ_TYPE getBizType() {
        return sdkParam != null ? sdkParam.bizType : null;
    }

    /**
     * Returns null only when createPresenter returns null. The methods here use the result without
     * a check, so a presenter with a view is needed before any step starts.
     */
    public final GuideView getUploadView() {
        UploadPresenter presenter = getPresenter();
        return presenter != null ? presenter.getView() : null;
    }

    /**
     * Creates the presenter on the first call and returns the cached one after that.
     */
    public final UploadPresenter getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    /**
     * 获取响应中的结果
     */
    public JSONObject getResultPayload(JSONObject response) {
        // UploadResponseCallback calls this on the response's data object. A missing or non-object
        // result gives null, which reaches goNextCard or handleResult unchanged.
        return response.optJSONObject("result");
    }

    public GuideResponseResult getGuideResult() {
        return guideResult;
    }

    public JalnoVelParam getSdkParam() {
        return sdkParam;
    }

    /**
     * 创建业务对应的结果呈现页
     */
    public ResultPage createResultPage(FragmentActivity activity, DetectParam param) {
        return null;
    }

    /**
     * 创建业务对应的提示层
     */
    public HintView createHintView(int step) {
        return null;
    }

    /**
     * 创建业务对应的拍照遮罩层
     */
    public OverlayView createOverlay(FragmentActivity activity, DetectParam param, UploadPresenter presenter) {
        return null;
    }

    /**
     * 定义业务对应的提示信息
     */
    public TipView createTipView(int step) {
        return null;
    }

    /**
     * 是否需要相机权限
     */
    public boolean needsCameraPermission() {
        return false;
    }

    /**
     * 是否同步上传
     */
    public boolean useSyncUpload() {
        // Returns true by default, so UploadListener sends with uploadSync unless a subclass
        // overrides this.
        return true;
    }

    /**
     * 上传数据准备结果的回调
     */
    public interface UploadCallbacks {
        /**
         * 上传数据准备完成
         */
        void onUploadSuccess(Map<String, Object> data);

        /**
         * 上传数据准备失败
         */
        void onUploadError(ResultCode code);
    }
}

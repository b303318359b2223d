/*
 * Sends the failure form prepared by FaceDetectPresenter.uploadReport, running on the main handler
 * after that method's delay. When videoCapture is "1" and a video path exists, the file is
 * encrypted with the same per-report key and added as video1. The form is then posted to the
 * fail-report endpoint, and ReportUploadCallback finishes the presenter.
 */
package face.guide;

import android.text.TextUtils;

import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import com.didichuxing.dfbasesdk.utils.CryptoUtil;
import org.foundation.kit.rpc.HttpClientFactory;
import face.util.RequestConfig;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import jalnovel.detectdialog.net.DetectService;

import java.io.File;
import java.util.Map;

public class ReportUploadTask implements Runnable {

    public final FaceDetectPresenter presenter;
    public final byte[] bytes;
    public final Map params;
    public final DiSafetyLoading loading;
    public final ResultCode callback;

    public ReportUploadTask(FaceDetectPresenter impl, byte[] key, Map params, DiSafetyLoading loading, ResultCode code) {
        this.presenter = impl;
        this.bytes = key;
        this.params = params;
        this.loading = loading;
        this.callback = code;
    }

    @Override
    public void run() {
        // videoPath is read when the task runs, not when it is created, so a path that a stopped
        // recording set during the delay is still attached.
        if (TextUtils.equals("1", presenter.getGuideResultValue().videoCapture)
                && !TextUtils.isEmpty(presenter.videoPath)) {
            final File file = CryptoUtil.encryptFile(new File(presenter.videoPath), bytes);
            params.put("video1", file);
        }

        new HttpClientFactory(JalnoVel.getAppContext()).create(DetectService.class,
                JalnoVel.resolveUrl(RequestConfig.basePath + "/dd_face_report_image_video_fail?apiVersion=1.0.0"))
                .postForm(params, null, new ReportUploadCallback(ReportUploadTask.this));
    }

}

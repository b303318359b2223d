/*
 * Holds what uploadAudioResult prepared (guide, form parameters, loading dialog and result code)
 * so it can be posted, possibly delayed, on the main handler. When run, it builds a service for
 * the failure-report endpoint and posts the form, and UploadCallback later reads these public
 * fields to dismiss the dialog and finish.
 */
package face.audio.guide;

import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.foundation.kit.rpc.HttpClientFactory;
import face.audio.guide.config.ApiConfig;
import jalnovel.ResultCode;
import jalnovel.core.JalnoVel;
import jalnovel.detectdialog.net.DetectService;

import java.util.Map;

public class UploadRunnable implements Runnable {

    public final FaceAudioGuide guide;
    public final Map params;
    public final DiSafetyLoading loading;
    public final ResultCode result;

    public UploadRunnable(FaceAudioGuide presenter, final Map requestParams, final DiSafetyLoading finalLoading, final ResultCode nextAction) {
        guide = presenter;
        params = requestParams;
        loading = finalLoading;
        result = nextAction;
    }

    @Override
    public void run() {

        // A new client factory is created on every run.
        HttpClientFactory factory = new HttpClientFactory(JalnoVel.getAppContext());
        final DetectService identityService = factory.createService(DetectService.class,
                JalnoVel.resolveUrl(ApiConfig.BASE_URL + "/dd_face_report_image_video_fail?apiVersion=1.0.0"));
        identityService.postForm(params, null, new UploadCallback(UploadRunnable.this));

    }
}
